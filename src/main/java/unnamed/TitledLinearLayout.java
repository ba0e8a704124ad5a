/*
 * LinearLayout built in one of three ways, chosen by variant. Variants other than 2 store resource
 * dimensions, a RadioButtonTypography and a spacing object without adding child views; variant 1
 * lays out horizontally, and any other value lays out vertically with wrap-content layout params
 * on the layout itself. Variant 2 builds a vertical title and subtitle from two TextViews coloured
 * and styled from ThemeTokens, with the subtitle hidden, and adds both as children.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitledLinearLayout extends LinearLayout {

    public final Object themeValue;
    public final Object primaryView;
    public Object secondaryView;

    public TitledLinearLayout(Context context, byte variant) {
        // Uses the three-argument super constructor with no attributes and default style 0.
        super(context, null, 0);
        switch (variant) {
            case 1: {
                Resources res = context.getResources();
                res.getClass();
                themeValue = CommonUtils.buildDimensions(res);
                // Both arguments get the same largeIconRes value.
                primaryView = new RadioButtonTypography(UiHelpers5.largeIconRes, UiHelpers5.largeIconRes);
                secondaryView = CommonUtils.buildSpacing(context, true);
                // Variant 1 differs from the default case only in horizontal orientation and in
                // not setting layout params on itself.
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            }
            case 2: {
                SwitchState state;
                DimensionTokens dimens;
                ColorTokens colors;
                ColorTokens themes;
                TextView textView1;
                TextView textView2;
                int verticalMargin;
                LinearLayout.LayoutParams params;
                state = SwitchState.DEFAULT;
                // The default SwitchState is stored as themeValue and also used below to resolve
                // the text colours.
                themeValue = state;
                themes = ThemeTokens.defaults;
                // This branch reads the view's own getResources, where the other branches read the
                // context's resources.
                Resources res = getResources();
                res.getClass();
                dimens = ThemeTokens.dimensions(res);
                colors = ThemeTokens.defaults;
                TextColorPair colorSchemes = ThemeTokens.resolve(context, state).colors;

                textView1 = new TextView(context);
                textView1.setTextColor(colorSchemes.primary);
                SharedUiKt.applyTextAppearance(textView1, colors.title);
                ContentSpec headline = dimens.header;
                // The title's vertical margin comes from the header spec, rounded to px, and is
                // applied both above and below it.
                verticalMargin = EnumEntriesFactory.roundToPx(headline.titleMargins.vertical);

                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = verticalMargin;
                params.bottomMargin = verticalMargin;
                textView1.setLayoutParams(params);
                primaryView = textView1;

                textView2 = new TextView(context);
                textView2.setTextColor(colorSchemes.secondary);
                SharedUiKt.applyTextAppearance(textView2, colors.subtitle);
                // The subtitle starts out GONE, so it takes no space until it is made visible.
                textView2.setVisibility(View.GONE);

                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The subtitle sits below the title, spaced by the body spacing.
                params.topMargin = EnumEntriesFactory.roundToPx(dimens.body.spacing);
                textView2.setLayoutParams(params);
                secondaryView = textView2;

                setOrientation(LinearLayout.VERTICAL);

                // Children are added in this order, so the title is first and the subtitle second
                // in the column.
                addView(textView1);
                addView(textView2);

                int top = EnumEntriesFactory.roundToPx(headline.topPadding);
                // Only the top padding is replaced; left, right and bottom keep their current
                // values.
                setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
                break;
            }
            default: {
                Resources res = context.getResources();
                res.getClass();
                themeValue = CommonUtils.buildDimensions(res);
                primaryView = new RadioButtonTypography(UiHelpers5.largeIconRes, UiHelpers5.largeIconRes);
                secondaryView = CommonUtils.buildSpacing(context, true);
                setOrientation(LinearLayout.VERTICAL);
                // Only the default case sets layout params on the layout itself, wrap content in
                // both directions.
                setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
            }
        }
    }
}
