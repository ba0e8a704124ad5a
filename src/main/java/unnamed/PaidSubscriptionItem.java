/*
 * Composable body for one paid subscription card, run as a three-argument lambda that receives a
 * layout scope, the composer and change flags. It lays out a blue card with the title first. Below
 * the title, a padded inner column holds a header with the subtitle and action details, then a
 * status block with the badge, price, period, button text, note, action and caption.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

public final class PaidSubscriptionItem implements cg5 {
    public final String title;
    public final String subtitle;
    public final FormattedText actionDetails;
    public final String badge;
    public final String price;
    public final String period;
    public final String buttonText;
    public final String note;
    public final vud vodAction;
    public final String caption;
    /**
     * Read with getValue during composition, so its Boolean is fetched again each time this body
     * runs.
     */
    public final ValueProvider5 status;

    public PaidSubscriptionItem(String str, String str2, FormattedText formattedText, String str3, String str4, String str5, String str6, String str7, vud vod, String str8, er8 status) {
        this.title = str;
        this.subtitle = str2;
        this.actionDetails = formattedText;
        this.badge = str3;
        this.price = str4;
        this.period = str5;
        this.buttonText = str6;
        this.note = str7;
        this.vodAction = vod;
        this.caption = str8;
        this.status = status;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutWeightModifier scope = (LayoutWeightModifier) obj;
        Composer2 composer = (Composer2) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Composing may be skipped only when bit 16 is set and bit 1 is clear: flags 16 give
        // false, while 17 or 0 give true; shouldExecute makes the final call.
        boolean shouldCompose = (intValue & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, intValue & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.PaidSubscriptionItem.<anonymous> (PaidSubscriptionItem.kt:96)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            m1f cornerRadius = (m1f) composerImpl.consume(n1f.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadius.getClass();
            chb shape = DpUtils.a(16.0f);
            Modifier.Companion base = Modifier.Companion;
            ri8 m = EnumEntriesFactory.f(AndroidUtils.q(base, shape), ColorPalette3.blue, ContextMenuColors.c);
            y71 alignment = Logger3.LEADING_BIAS;
            cc2 g = ac2.a(Arrangements.spaceBetweenAlignment, alignment, composerImpl, 0);
            int b0 = AttributeUtils.b0(composerImpl);
            kr9 l = composerImpl.l();
            ri8 modifier = CoroutineLauncher.S(composerImpl, m);
            DefaultsHolder2.defaultInstance.getClass();
            ml2 nodeFactory = ti2.b;
            // The inner column repeats this sequence: start a reusable node, create it when
            // inserting or reuse the existing one, then set measure policy, local map, key hash
            // and modifier in that order.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            w70 setMeasurePolicy = ti2.f;
            AnimationSpecs2.K(composerImpl, setMeasurePolicy, g);
            w70 setLocalMap = ti2.e;
            AnimationSpecs2.K(composerImpl, setLocalMap, l);
            w70 setHash = ti2.g;
            // The key hash is written only on insertion or when the remembered value no longer
            // equals b0, which avoids a write on every recomposition.
            if (composerImpl.getInserting() || !Objects2.g(composerImpl.rememberedValue(), Integer.valueOf(b0))) {
                StringBuilders.u(b0, composerImpl, b0, setHash);
            }
            w70 setModifier = ti2.d;
            AnimationSpecs2.K(composerImpl, setModifier, modifier);
            DnsProbe.a(this.title, androidx.compose.foundation.layout.b.c(base, 144.0f), SharedInstances2.afDefault, composerImpl, 1573296, 1976);
            // The inner column gets padding values 16, 16, 16 and 20 through AndroidUtils.T, then
            // b with 1.0.
            ri8 b02 = androidx.compose.foundation.layout.b.b(AndroidUtils.T(base, 16.0f, 16.0f, 16.0f, 20.0f), 1.0f);
            cc2 g2 = ac2.a(Arrangements.bottomAlignment, alignment, composerImpl, 6);
            int b03 = AttributeUtils.b0(composerImpl);
            kr9 l2 = composerImpl.l();
            ri8 modifier2 = CoroutineLauncher.S(composerImpl, b02);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.K(composerImpl, setMeasurePolicy, g2);
            AnimationSpecs2.K(composerImpl, setLocalMap, l2);
            if (composerImpl.getInserting() || !Objects2.g(composerImpl.rememberedValue(), Integer.valueOf(b03))) {
                StringBuilders.u(b03, composerImpl, b03, setHash);
            }
            AnimationSpecs2.K(composerImpl, setModifier, modifier2);
            // The header takes weight 1, so it fills the room left above the status block.
            AppUtils2.subscriptionHeader(new WeightElement(1.0f, true), this.subtitle, this.actionDetails, composerImpl, 0);
            AppUtils2.subscriptionStatus(null, (Boolean) this.status.getValue(), this.badge, this.price, this.period, this.buttonText, this.note, this.vodAction, this.caption, composerImpl, 0);
            // The outer trace event started at the top is ended only when StringBuilders.B returns
            // true.
            if (StringBuilders.B(composerImpl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // When this body is skipped, the group's earlier content is kept.
            composerImpl.skipToGroupEnd();
        }
        return zff.a;
    }
}
