/*
 * Collects unrelated static helpers on the companion of an abstract base whose subclasses only
 * report availability and activity. One group resolves widget positions on two axes:
 * resolveHorizontal and resolveVertical walk the dependents of each resolved anchor, use
 * needsMeasure to decide on measuring first, hand off to centerWidget or the align helpers,
 * recurse with level + 1, and mark each widget done through its n or o flag. Another group packs
 * colors into a Long, either as 8-bit ARGB or as half-float components with a 10-bit alpha and a
 * 6-bit space id; color and packColor build these values, and lerpColor, compositeOver, luminance
 * and toArgb read them. Other helpers turn metadata into annotations and KTypes, parse a JSON test
 * configuration, replay vector path nodes (with arcs turned into cubics), and derive accessibility
 * text and state. The process id, the process name and a logcat flag are cached in companion
 * fields on first use, with no locking.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Path
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Process
import android.os.StrictMode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.google.android.gms.common.Feature
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Array as JavaArray
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open abstract class CoreUtils {

    companion object {

        /**
         * Cached process id, where 0 means not read yet. On devices below API 28, getProcessName
         * fills it from Process.myPid on first use and reuses it afterwards.
         */
        @JvmField
        var pid: Int = 0

        /**
         * Cached result of getProcessName. It stays null after a failed read of /proc, so the next
         * call tries again.
         */
        @JvmField
        var processName: String? = null

        /**
         * Shared z51 instance built once in the init block below. The layout helpers in this class
         * do not use it: they pass a new z51 to every vt2.b0 call.
         */
        @JvmField
        val defaultCollector: z51

        init {
            defaultCollector = z51()
        }

        @JvmField
        var cachedEnabledFlag: Boolean? = null

        /**
         * Cached meta-data value for isPerfLogcatEnabled. It is null until a lookup succeeds, so
         * failed lookups are retried on later calls.
         */
        @JvmField
        var perfLogcatEnabled: Boolean? = null

        @JvmField
        val trueState: hq4 = hq4(true)

        /**
         * Feature descriptor named CLIENT_TELEMETRY with version 1. It is also exposed as the
         * single element of telemetryFeatures.
         */
        @JvmField
        val clientTelemetryFeature: Feature = Feature("CLIENT_TELEMETRY", 1L)

        @JvmField
        val telemetryFeatures: Array<Feature> = arrayOf(clientTelemetryFeature)

        /**
         * Returns size with its value divided by the current font scale, so that text keeps the
         * same size whatever scale the user has set.
         */
        @JvmStatic
        fun unscaleFontSize(size: Long, composer: nj2): Long {
            // rj2.e and the matching rj2.d run only when rj2.c() is true, and they bracket the
            // body with the label given here. Keep the opening and closing checks paired if the
            // body changes.
            if (rj2.c()) {
                rj2.e("com.example.uikit.utils.ignoreFontScale (SizeUtils.kt:16)")
            }
            val fontScaleLocal: l94 = pl2.h
            // The font scale is read from the composition local pl2.h through the di5 composer, so
            // this helper must be called while composing.
            val fontScale = ((composer as di5).j(fontScaleLocal) as lr3).e0()
            mh1.h(size)
            // The value from vhe.c(size) is divided by fontScale and recombined with the bits of
            // size under the mask 0xff00000000L. For example, with fontScale 2.0 a value of 16
            // becomes 8, and the masked bits carry over unchanged.
            val result = mh1.U(vhe.c(size) / fontScale, 0xff00000000L and size)
            if (rj2.c()) {
                rj2.d()
            }
            return result
        }

        /**
         * Resolves horizontal positions outward from widget. For the anchor from j(2) and then the
         * one from j(4), once that anchor is resolved, it walks the anchors that depend on it.
         * Each dependent child that can be placed from known positions is placed and then resolved
         * in turn with level + 1. The n flag records a finished widget and stops repeat walks; it
         * is set only for widgets that are not mp5.
         */
        @JvmStatic
        fun resolveHorizontal(level: Int, measurer: a61, widget: ut2, isRtl: Boolean) {
            // Early exit when this axis is already resolved for the widget. Without it, a child
            // reached through several anchors would be walked again on every path.
            if (!widget.n) {
                // Widgets other than a vt2 are measured first when needsMeasure says their size
                // can be fixed, so that r() gives a usable width below.
                if (widget !is vt2 && widget.A() && needsMeasure(widget)) {
                    vt2.b0(widget, measurer, z51())
                }
                val left: es2 = widget.j(2)
                val right: es2 = widget.j(4)
                val leftPos: Int = left.d()
                val rightPos: Int = right.d()
                val leftDependents = left.a
                // Dependents are visited only when this anchor's own position is final, which its
                // c flag marks. Before that, d() would not yet hold the right value.
                if (leftDependents != null && left.c) {
                    for (anchor in leftDependents as HashSet<es2>) {
                        val child: ut2 = anchor.d
                        val nextLevel = level + 1
                        val canMeasure = needsMeasure(child)
                        val childLeft: es2 = child.K
                        val childRight: es2 = child.M
                        if (child.A() && canMeasure) {
                            vt2.b0(child, measurer, z51())
                        }
                        // True when the child is connected on both sides and the side opposite
                        // this anchor already points at a resolved anchor. This is the
                        // precondition for centering and for alignWidgetStart.
                        val bothSidesResolved =
                            anchor === childLeft && childRight.f != null && childRight.f.c ||
                                anchor === childRight && childLeft.f != null && childLeft.f.c
                        val behavior = child.r0[0]
                        // A child with behavior 3 that needsMeasure rejects is never placed
                        // directly. The strict test below picks the cases whose width
                        // alignWidgetStart can derive from the gap; every other such child is
                        // skipped for now.
                        if (behavior == 3 && !canMeasure) {
                            if (behavior == 3 && child.w >= 0 && child.v >= 0 &&
                                (child.i0 == 8 || child.s == 0 && child.Y == 0.0f) && !child.y() &&
                                !child.H && bothSidesResolved && !child.y()
                            ) {
                                alignWidgetStart(nextLevel, widget, measurer, child, isRtl)
                            }
                            continue
                        }
                        // Children for which A() holds are skipped here, after any measuring above
                        // has been done.
                        if (child.A()) {
                            continue
                        }
                        // The child is tied on its left side to this anchor and its right side is
                        // free, so its left edge goes at the anchor position plus the margin.
                        // Example: leftPos 100, margin 8 and width 50 give L(108, 158).
                        if (anchor === childLeft && childRight.f == null) {
                            val x = childLeft.e() + leftPos
                            child.L(x, child.r() + x)
                            // Recursion makes the newly placed child's own dependents resolvable
                            // in the same pass.
                            resolveHorizontal(nextLevel, measurer, child, isRtl)
                            continue
                        }
                        // The child's right side is tied here and its left side is free, so the
                        // right edge sits one margin before the anchor. Example: leftPos 100,
                        // margin 8 and width 50 give L(42, 92).
                        if (anchor === childRight && childLeft.f == null) {
                            val x = leftPos - childRight.e()
                            child.L(x - child.r(), x)
                            resolveHorizontal(nextLevel, measurer, child, isRtl)
                            continue
                        }
                        // Both targets are known and the child's width is not in the y() state, so
                        // bias decides its place between them.
                        if (bothSidesResolved && !child.y()) {
                            centerWidget(nextLevel, measurer, child, isRtl)
                        }
                    }
                }
                // Guidelines never get marked as resolved here
                if (widget !is mp5) {
                    // Same placement rules as the first loop, now measured from rightPos for
                    // children attached to the right anchor.
                    val rightDependents = right.a
                    if (rightDependents != null && right.c) {
                        for (anchor in rightDependents as HashSet<es2>) {
                            val child: ut2 = anchor.d
                            val nextLevel = level + 1
                            val canMeasure = needsMeasure(child)
                            val childLeft: es2 = child.K
                            val childRight: es2 = child.M
                            if (child.A() && canMeasure) {
                                vt2.b0(child, measurer, z51())
                            }
                            val bothSidesResolved =
                                anchor === childLeft && childRight.f != null && childRight.f.c ||
                                    anchor === childRight && childLeft.f != null && childLeft.f.c
                            val behavior = child.r0[0]
                            if (behavior == 3 && !canMeasure) {
                                if (behavior == 3 && child.w >= 0 && child.v >= 0 &&
                                    ((child.i0 == 8 || child.s == 0 && child.Y == 0.0f) &&
                                        !child.y() && !child.H && bothSidesResolved && !child.y())
                                ) {
                                    alignWidgetStart(nextLevel, widget, measurer, child, isRtl)
                                }
                                continue
                            }
                            if (child.A()) {
                                continue
                            }
                            if (anchor === childLeft && childRight.f == null) {
                                val x = childLeft.e() + rightPos
                                child.L(x, child.r() + x)
                                resolveHorizontal(nextLevel, measurer, child, isRtl)
                                continue
                            }
                            if (anchor === childRight && childLeft.f == null) {
                                val x = rightPos - childRight.e()
                                child.L(x - child.r(), x)
                                resolveHorizontal(nextLevel, measurer, child, isRtl)
                                continue
                            }
                            if (bothSidesResolved && !child.y()) {
                                centerWidget(nextLevel, measurer, child, isRtl)
                            }
                        }
                    }
                    // Set only after both loops finish, so the flag records a completed walk of
                    // this widget's dependents.
                    widget.n = true
                    return
                }
            }
        }

        /**
         * Vertical counterpart of resolveHorizontal. It uses the anchors from j(3) and j(5), child
         * anchors L and N, the second behavior entry, and the o flag. It adds a third stage:
         * children whose baseline anchor O depends on this widget's j(6) anchor are placed from
         * the baseline position.
         */
        @JvmStatic
        fun resolveVertical(level: Int, measurer: a61, widget: ut2) {
            if (!widget.o) {
                // As on the horizontal axis, a measurable non-vt2 widget is measured before its
                // height l() is used.
                if (widget !is vt2 && widget.A() && needsMeasure(widget)) {
                    vt2.b0(widget, measurer, z51())
                }
                val top: es2 = widget.j(3)
                val bottom: es2 = widget.j(5)
                val topPos: Int = top.d()
                val bottomPos: Int = bottom.d()
                val topDependents = top.a
                // Dependents of the top anchor are visited only once its c flag marks its position
                // as final.
                if (topDependents != null && top.c) {
                    for (anchor in topDependents as HashSet<es2>) {
                        val child: ut2 = anchor.d
                        val nextLevel = level + 1
                        val canMeasure = needsMeasure(child)
                        val childTop: es2 = child.L
                        val childBottom: es2 = child.N
                        if (child.A() && canMeasure) {
                            vt2.b0(child, measurer, z51())
                        }
                        // Both-sides test for the vertical axis, using the child's top and bottom
                        // anchors.
                        val bothSidesResolved =
                            anchor === childTop && childBottom.f != null && childBottom.f.c ||
                                anchor === childBottom && childTop.f != null && childTop.f.c
                        val behavior = child.r0[1]
                        // Behavior 3 children that cannot be measured only get alignVerticalStart,
                        // and only under the strict min/max and match-type test; every other case
                        // waits.
                        if (behavior == 3 && !canMeasure) {
                            if (behavior == 3 && child.z >= 0 && child.y >= 0 &&
                                (child.i0 == 8 || child.t == 0 && child.Y == 0.0f) && !child.z() &&
                                !child.H && bothSidesResolved && !child.z()
                            ) {
                                alignVerticalStart(nextLevel, widget, measurer, child)
                            }
                            continue
                        }
                        if (child.A()) {
                            continue
                        }
                        if (anchor === childTop && childBottom.f == null) {
                            // Top-only attachment: the top edge sits one margin below the anchor.
                            // Example: topPos 40, margin 6 and height 20 give M(46, 66).
                            val y = childTop.e() + topPos
                            child.M(y, child.l() + y)
                            resolveVertical(nextLevel, measurer, child)
                            continue
                        }
                        if (anchor === childBottom && childTop.f == null) {
                            // Bottom attached to this anchor with a free top: the bottom edge sits
                            // one margin above topPos, and the top is that edge minus l().
                            val y = topPos - childBottom.e()
                            child.M(y - child.l(), y)
                            resolveVertical(nextLevel, measurer, child)
                            continue
                        }
                        // The height is not in the z() state and both targets are resolved, so the
                        // child is centered by bias g0.
                        if (bothSidesResolved && !child.z()) {
                            centerWidgetVertically(nextLevel, measurer, child)
                        }
                    }
                }
                if (widget !is mp5) {
                    // Same rules for children attached to the bottom anchor, measured from
                    // bottomPos.
                    val bottomDependents = bottom.a
                    if (bottomDependents != null && bottom.c) {
                        for (anchor in bottomDependents as HashSet<es2>) {
                            val child: ut2 = anchor.d
                            val nextLevel = level + 1
                            val canMeasure = needsMeasure(child)
                            val childTop: es2 = child.L
                            val childBottom: es2 = child.N
                            if (child.A() && canMeasure) {
                                vt2.b0(child, measurer, z51())
                            }
                            val bothSidesResolved =
                                anchor === childTop && childBottom.f != null && childBottom.f.c ||
                                    anchor === childBottom && childTop.f != null && childTop.f.c
                            val behavior = child.r0[1]
                            if (behavior == 3 && !canMeasure) {
                                if (behavior == 3 && child.z >= 0 && child.y >= 0 &&
                                    (child.i0 == 8 || child.t == 0 && child.Y == 0.0f) &&
                                    !child.z() && !child.H && bothSidesResolved && !child.z()
                                ) {
                                    alignVerticalStart(nextLevel, widget, measurer, child)
                                }
                                continue
                            }
                            if (child.A()) {
                                continue
                            }
                            if (anchor === childTop && childBottom.f == null) {
                                val y = childTop.e() + bottomPos
                                child.M(y, child.l() + y)
                                resolveVertical(nextLevel, measurer, child)
                                continue
                            }
                            if (anchor === childBottom && childTop.f == null) {
                                val y = bottomPos - childBottom.e()
                                child.M(y - child.l(), y)
                                resolveVertical(nextLevel, measurer, child)
                                continue
                            }
                            if (bothSidesResolved && !child.z()) {
                                centerWidgetVertically(nextLevel, measurer, child)
                            }
                        }
                    }
                    // The baseline stage runs only after top and bottom, and only when the
                    // widget's j(6) anchor is resolved.
                    val baseline: es2 = widget.j(6)
                    if (baseline.a != null && baseline.c) {
                        val baselinePos = baseline.d()
                        for (anchor in baseline.a as HashSet<es2>) {
                            val child: ut2 = anchor.d
                            val nextLevel = level + 1
                            val canMeasure = needsMeasure(child)
                            val childBaseline: es2 = child.O
                            if (child.A() && canMeasure) {
                                vt2.b0(child, measurer, z51())
                            }
                            // Skips the child when it has behavior 3 and cannot be measured, when
                            // A() holds, or when the dependent anchor is not the child's own
                            // baseline anchor O.
                            if (child.r0[1] == 3 && !canMeasure || child.A() || anchor !== childBaseline) {
                                continue
                            }
                            // The baseline target is the anchor's margin added to the parent's
                            // baseline position.
                            val position = anchor.e() + baselinePos
                            // The edges are written only when F is set. resolveVertical still runs
                            // for the child either way.
                            if (child.F) {
                                // The top is the baseline position minus c0, and the bottom adds
                                // X. Example: position 120, c0 14 and X 40 put the top at 106 and
                                // the bottom at 146.
                                val childTop = position - child.c0
                                val childBottom = child.X + childTop
                                child.b0 = childTop
                                child.L.l(childTop)
                                child.N.l(childBottom)
                                childBaseline.l(position)
                                // Sets m on the child after its top, bottom and baseline are
                                // written.
                                child.m = true
                            }
                            resolveVertical(nextLevel, measurer, child)
                        }
                    }
                    // As with n on the other axis, o is set only after all three stages, and only
                    // for widgets that are not mp5.
                    widget.o = true
                    return
                }
            }
        }

        /**
         * Decides whether a widget's size can be known before its position. An axis counts as
         * fixed when its behavior is 1 or 2, when B() or C() holds, or when behavior 3 meets the
         * extra match-type checks through u and v. The result is true when both axes are fixed, or
         * when Y is positive and at least one axis is fixed.
         */
        @JvmStatic
        fun needsMeasure(widget: ut2): Boolean {
            val behaviors = widget.r0
            val horizontal = behaviors[0]
            val vertical = behaviors[1]
            val parent: ut2? = widget.V
            if (parent != null) {
                parent.r0[0]
            }
            if (parent != null) {
                parent.r0[1]
            }
            val horizontalFixed = horizontal == 1 || widget.B() || horizontal == 2 ||
                (horizontal == 3 && widget.s == 0 && widget.Y == 0.0f && widget.u(0)) ||
                (horizontal == 3 && widget.s == 1 && widget.v(0, widget.r()))
            val verticalFixed = vertical == 1 || widget.C() || vertical == 2 ||
                (vertical == 3 && widget.t == 0 && widget.Y == 0.0f && widget.u(1)) ||
                (vertical == 3 && widget.t == 1 && widget.v(1, widget.l()))
            // Example: horizontal fixed and vertical not fixed gives true when Y is 1.5, and false
            // when Y is 0.
            return widget.Y > 0.0f && (horizontalFixed || verticalFixed) || horizontalFixed && verticalFixed
        }

        /**
         * Places a widget between its two resolved horizontal targets using bias f0, writes its
         * edges with L, and then resolves its dependents. When both targets share one position,
         * the bias is forced to 0.5 and the margins are dropped.
         */
        @JvmStatic
        fun centerWidget(level: Int, measurer: a61, widget: ut2, isRtl: Boolean) {
            var bias: Float = widget.f0
            val start: es2 = widget.K
            var startPos: Int = start.f.d()
            val end: es2 = widget.M
            var endPos: Int = end.f.d()
            val startWithMargin: Int = start.e() + startPos
            val endWithMargin: Int = endPos - end.e()
            // Equal positions mean the child is centered on a single point, such as both sides
            // tied to the same anchor, so the margins are not applied.
            if (startPos == endPos) {
                bias = 0.5f
            } else {
                startPos = startWithMargin
                endPos = endWithMargin
            }
            val width: Int = widget.r()
            // Free space left after the width. When the targets are reversed (start beyond end),
            // the space is measured the other way and the widget extends leftward from x.
            var distance: Int = endPos - startPos - width
            if (startPos > endPos) {
                distance = startPos - endPos - width
            }
            // Adding 0.5 only for positive space rounds to nearest; negative space is truncated
            // toward zero. Example: start 0 with margin 10, end 200 with margin 10, width 80 and
            // bias 0.3 give positions 10 and 190, distance 100, and x = 30 + 10 = 40, so the edges
            // are 40 and 120.
            val x: Int = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt() + startPos
            widget.L(x, if (startPos > endPos) x - width else x + width)
            resolveHorizontal(level + 1, measurer, widget, isRtl)
        }

        /**
         * Vertical version of centerWidget, using bias g0 and writing the edges with M. When the
         * top target lies below the bottom one, the offset is subtracted from topPos and the
         * widget extends upward.
         */
        @JvmStatic
        fun centerWidgetVertically(level: Int, measurer: a61, widget: ut2) {
            var bias: Float = widget.g0
            val top: es2 = widget.L
            var topPos: Int = top.f.d()
            val bottom: es2 = widget.N
            var bottomPos: Int = bottom.f.d()
            val topWithMargin: Int = top.e() + topPos
            val bottomWithMargin: Int = bottomPos - bottom.e()
            if (topPos == bottomPos) {
                bias = 0.5f
            } else {
                topPos = topWithMargin
                bottomPos = bottomWithMargin
            }
            val height: Int = widget.l()
            var distance: Int = bottomPos - topPos - height
            if (topPos > bottomPos) {
                distance = topPos - bottomPos - height
            }
            // Example: top 20 and bottom 220 with zero margins, height 50 and bias 0.5 give
            // distance 150 and offset int(75.5) = 75, so the edges are 95 and 145.
            val offset: Int = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
            var y: Int = topPos + offset
            var y2: Int = y + height
            if (topPos > bottomPos) {
                y = topPos - offset
                y2 = y - height
            }
            widget.M(y, y2)
            resolveVertical(level + 1, measurer, widget)
        }

        /**
         * Sizes and places a child whose width depends on the gap between its targets. left and
         * right are the target positions moved inward by the margins. The width comes from match
         * type s: type 2 derives it from the parent width, type 0 fills the gap, and any other
         * type keeps r(). The width is then held at least v and, when w is positive, at most w.
         * Bias f0 splits the remaining space. Nothing happens when the gap is negative.
         */
        @JvmStatic
        fun alignWidgetStart(
            level: Int,
            layout: ut2,
            measurer: a61,
            widget: ut2,
            isRtl: Boolean
        ) {
            val bias: Float = widget.f0
            val start: es2 = widget.K
            val startPos: Int = start.f.d()
            val left: Int = start.e() + startPos
            val end: es2 = widget.M
            val right: Int = end.f.d() - end.e()
            if (right >= left) {
                var width: Int = widget.r()
                // A child whose i0 is 8 keeps its current r() as width, with no match-type sizing
                // and no clamping.
                if (widget.i0 != 8) {
                    val matchType: Int = widget.s
                    if (matchType == 2) {
                        // The parent width comes from layout itself when it is a vt2, and
                        // otherwise from its V.
                        val parentWidth: Int = if (layout is vt2) layout.r() else layout.V.r()
                        width = (widget.f0 * 0.5f * parentWidth).toInt()
                    } else if (matchType == 0) {
                        width = right - left
                    }
                    // The minimum v always applies, while the maximum w applies only when
                    // positive, so a w of 0 means no upper limit.
                    width = Math.max(widget.v, width)
                    val maxWidth: Int = widget.w
                    if (maxWidth > 0) {
                        width = Math.min(maxWidth, width)
                    }
                }
                // Example: left 10, right 110, width 40 and bias 0.5 give x = 10 + int(30.5) = 40,
                // so the edges are 40 and 80.
                val x: Int = left + (bias * (right - left - width) + 0.5f).toInt()
                widget.L(x, width + x)
                resolveHorizontal(level + 1, measurer, widget, isRtl)
            }
        }

        /**
         * Vertical twin of alignWidgetStart. It uses the top and bottom targets, match type t,
         * minimum y, maximum z and bias g0, and writes the edges with M before resolving further.
         */
        @JvmStatic
        fun alignVerticalStart(
            level: Int,
            layout: ut2,
            measurer: a61,
            widget: ut2
        ) {
            val bias: Float = widget.g0
            val top: es2 = widget.L
            val topPos: Int = top.f.d()
            val upper: Int = top.e() + topPos
            val bottom: es2 = widget.N
            val lower: Int = bottom.f.d() - bottom.e()
            if (lower >= upper) {
                var height: Int = widget.l()
                if (widget.i0 != 8) {
                    val matchType: Int = widget.t
                    if (matchType == 2) {
                        // For match type 2, the height comes from the bias times half of the
                        // parent's l(), taken from layout when it is a vt2 and otherwise from its
                        // V.
                        height = (bias * 0.5f * (if (layout is vt2) layout.l() else layout.V.l())).toInt()
                    } else if (matchType == 0) {
                        height = lower - upper
                    }
                    height = Math.max(widget.y, height)
                    val maxHeight: Int = widget.z
                    if (maxHeight > 0) {
                        height = Math.min(maxHeight, height)
                    }
                }
                // Example: upper 0, lower 100, height 30 and bias 0.25 give y = int(17.5 + 0.5) =
                // 18, so the edges are 18 and 48.
                val y: Int = upper + (bias * (lower - upper - height) + 0.5f).toInt()
                widget.M(y, height + y)
                resolveVertical(level + 1, measurer, widget)
            }
        }

        /**
         * Uses the density of the system Resources, not of any app or window configuration.
         * Example: density 2.75 turns 16 into 44.0.
         */
        @JvmStatic
        inline fun dpToPxSystem(dp: Float): Float {
            return (dp * Resources.getSystem().getDisplayMetrics().density)
        }

        /**
         * The result is truncated toward zero. Example: at density 1.5, 10 gives 15, but 3 gives 4
         * because 4.5 is cut to 4.
         */
        @JvmStatic
        inline fun dpToPx(context: Context, dp: Int): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        /**
         * Reads the boolean application meta-data key firebase_performance_logcat_enabled (default
         * false) and caches the result in perfLogcatEnabled. A missing package or a null meta-data
         * bundle returns false without caching, so those lookups run again on every call.
         */
        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            val cached = perfLogcatEnabled
            if (cached != null) {
                return cached
            }
            try {
                // GET_META_DATA is needed here; without it the meta-data bundle comes back null
                // and the call ends in the NullPointerException branch.
                val enabled = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData.getBoolean(
                    "firebase_performance_logcat_enabled",
                    false
                )
                perfLogcatEnabled = enabled
                return enabled
            } catch (e: PackageManager.NameNotFoundException) {
                y20.c()
                e.message
                return false
            } catch (e: NullPointerException) {
                y20.c()
                e.message
                return false
            }
        }

        /**
         * Turns a slash-separated class name into x62. When rqd.m0 matches the name against ".",
         * the first character is dropped and the local flag is true. The text before the '/'
         * position from kqd.H0 becomes the package, with '/' changed to '.'. When there is no
         * slash the package is empty, and kqd.a1 supplies the remaining part.
         */
        @JvmStatic
        fun toClassId(name: String): x62 {
            var s: String = name
            val isLocal = rqd.m0(s, ".", false)
            if (isLocal) {
                s = s.substring(1)
            }
            val slash: Int = kqd.H0(s, '/', 0, 6)
            val packageName = (if (slash == -1) "" else s.substring(0, slash)).replace('/', '.')
            return x62(hb5(packageName), hb5(kqd.a1('/', s, s)), isLocal)
        }

        /** True for headers that are passed on end to end, i.e. not hop-by-hop. */
        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            // The comparison ignores case, so "keep-alive" is rejected as well. A null name equals
            // none of the eight names and yields true.
            return !"Connection".equals(name, true) && !"Keep-Alive".equals(name, true) &&
                !"Proxy-Authenticate".equals(name, true) && !"Proxy-Authorization".equals(name, true) &&
                !"TE".equals(name, true) && !"Trailers".equals(name, true) &&
                !"Transfer-Encoding".equals(name, true) && !"Upgrade".equals(name, true)
        }

        /**
         * Checks whether a semantics node has anything to announce. hasText is false only when the
         * first content description, textOf, stateDescription and hasToggleState all come up
         * empty. The result is false whenever o33.M holds; otherwise it is true when node.d.c is
         * set, or when node.p() and hasText both hold.
         */
        @JvmStatic
        fun hasAccessibleText(node: mnc, resources: Resources): Boolean {
            val configuration: SemanticsConfiguration = node.d
            val contentDescriptionKey: wnc = qnc.a
            val contentDescription = configuration.a.g(contentDescriptionKey) as List<*>?
            val firstDescription = if (contentDescription != null) ab2.L0(contentDescription) as String? else null
            val hasText = !(firstDescription == null && textOf(node) == null &&
                stateDescription(node, resources) == null && !hasToggleState(node))
            return !o33.M(node) && (node.d.c || node.p() && hasText)
        }

        /**
         * Returns the application held in v06.d. When that is null, the message goes to c5.j and
         * null is returned to the caller.
         */
        @JvmStatic
        fun getKoinApplication(): ox6? {
            val koinApplication: ox6? = v06.d
            if (koinApplication != null) {
                return koinApplication
            }
            c5.j("KoinApplication has not been started")
            return null
        }

        @JvmStatic
        fun isFlagSet(state: jr7): Boolean {
            return state.d()
        }

        @JvmStatic
        fun isNotClassFile(entry: zm9): Boolean {
            return !rqd.d0(entry.b(), ".class", true)
        }

        @JvmStatic
        fun launchIn(flow: g25, scope: j13): whd {
            return uo8.Q(scope, null, null, w25(flow, null), 3)
        }

        /**
         * Interpolates two packed colors one component at a time in the space tb2.x. Each pair of
         * start and stop values goes through y44.v with the clamped fraction. The packed result is
         * then converted to stop's space, so the output uses stop's space whatever space start
         * used.
         */
        @JvmStatic
        fun lerpColor(fraction: Float, start: Long, stop: Long): Long {
            val space: i89 = tb2.x
            val startColor = fb2.a(start, space)
            val stopColor = fb2.a(stop, space)
            val startAlpha = fb2.c(startColor)
            val startRed = fb2.g(startColor)
            val startGreen = fb2.f(startColor)
            val startBlue = fb2.d(startColor)
            val stopAlpha = fb2.c(stopColor)
            val stopRed = fb2.g(stopColor)
            val stopGreen = fb2.f(stopColor)
            val stopBlue = fb2.d(stopColor)
            // The fraction is clamped to 0..1 first, so 1.5 acts like 1 and returns stop's
            // components.
            var t = fraction
            if (t < 0.0f) {
                t = 0.0f
            }
            if (t > 1.0f) {
                t = 1.0f
            }
            // packColor is used instead of color(), so the interpolated components are packed
            // without clamping them to the space's range.
            return fb2.a(
                packColor(
                    y44.v(startRed, stopRed, t),
                    y44.v(startGreen, stopGreen, t),
                    y44.v(startBlue, stopBlue, t),
                    y44.v(startAlpha, stopAlpha, t),
                    space
                ),
                fb2.e(stop)
            )
        }

        /**
         * Resolves a JVM class through the loader after toClassId splits the name, and wraps it
         * with k4b.a.b. Returns null when amf.k finds nothing, so each caller picks its own error;
         * argumentValue and toKType throw f23.
         */
        @JvmStatic
        fun loadKClass(loader: ClassLoader, name: String): jq6? {
            val cls = amf.k(loader, toClassId(name), 0)
            if (cls != null) {
                return k4b.a.b(cls)
            }
            return null
        }

        /**
         * Computes relative luminance. Each RGB component goes through the transfer function p of
         * the color's own space, the results are weighted 0.2126 for red, 0.7152 for green and
         * 0.0722 for blue, and the sum is clamped to 0..1.
         */
        @JvmStatic
        fun luminance(color: Long): Float {
            val space: rb2 = fb2.e(color)
            // Spaces that fail the vg1.k check send a message naming the space model to ma6.a. The
            // cast to dfb below assumes an RGB space.
            if (!vg1.k(space.b, 12884901888L)) {
                ma6.a(
                    "The specified color must be encoded in an RGB color space. The supplied color space is " +
                        vg1.I(space.b)
                )
            }
            val transfer: yeb = (space as dfb).p
            val red: Double = transfer.c(fb2.g(color).toDouble())
            val green: Double = transfer.c(fb2.f(color).toDouble())
            // Example: transferred components of 1, 1 and 1 sum to 1.0, while pure transferred red
            // of 1 gives 0.2126.
            var result = (transfer.c(fb2.d(color).toDouble()) * 0.0722 + (green * 0.7152 + red * 0.2126)).toFloat()
            if (result < 0.0f) {
                result = 0.0f
            }
            if (result > 1.0f) {
                return 1.0f
            }
            return result
        }

        /**
         * Builds ms5 from alternating names and values. An odd count or any null entry is reported
         * through c5.p and returns null. Every entry is replaced by kqd.i1(entry).toString(), and
         * then each pair is checked by ef3.j0 on the name and by ef3.k0 on the value with its
         * name.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): ms5? {
            // Working on copies means the caller's vararg array is never changed by the rewriting
            // loop.
            val input = namesAndValues.copyOf()
            if (input.size % 2 == 0) {
                val headers = input.copyOf()
                var index = 0
                for (i in headers.indices) {
                    if (headers[i] == null) {
                        c5.p("Headers cannot be null")
                        return null
                    }
                    // input and headers hold the same entries at this point, so the null check on
                    // headers[i] also covers input[i]!!.
                    headers[i] = kqd.i1(input[i]!!).toString()
                }
                // last comes from vg1.r(0, size - 1, 2). The loop starts at 0, steps by 2 and
                // stops once index equals last, so four entries are checked as the pairs at 0 and
                // 2. A negative last skips the checks, as with empty input.
                val last = vg1.r(0, headers.size - 1, 2)
                if (last >= 0) {
                    while (true) {
                        val name = headers[index]
                        val value = headers[index + 1]
                        ef3.j0(name)
                        ef3.k0(value, name)
                        if (index == last) {
                            break
                        }
                        index += 2
                    }
                }
                return ms5(headers)
            }
            c5.p("Expected alternating header names and values")
            return null
        }

        /**
         * Turns the configuration JSON into n3g. The two trigger objects and heartbeat, dns, ping
         * and bandwidth are read with getJSONObject, so a missing one throws JSONException to the
         * caller. video_ux, servers and servers_location_configuration are optional and fall back
         * to null or kc4.a. Single video or server entries that fail to parse are dropped through
         * runCatching.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseConfig(json: JSONObject): n3g? {
            val referenceIps = ArrayList<String>()
            val referenceHosts = ArrayList<String>()
            val referenceDnsIps = ArrayList<String>()
            var ttl = 0L
            var test: Byte = 0
            // test and ttl are read in their own try block. A NullPointerException there makes the
            // whole method return null, while a JSONException resets test to 0 and parsing
            // continues.
            try {
                // getInt(...).toByte() keeps only the low 8 bits, so a test value of 300 becomes
                // 44.
                test = if (json.has("test")) json.getInt("test").toByte() else 0.toByte()
                if (json.has("ttl")) {
                    ttl = json.optLong("ttl")
                }
                if (json.has("reference_ip_tp")) {
                    val array = json.getJSONArray("reference_ip_tp")
                    val length = array.length()
                    for (i in 0 until length) {
                        referenceIps.add(array.getString(i))
                    }
                }
                if (json.has("reference_host_tp")) {
                    val array = json.getJSONArray("reference_host_tp")
                    val length = array.length()
                    for (i in 0 until length) {
                        referenceHosts.add(array.getString(i))
                    }
                }
                if (json.has("reference_dns_ip")) {
                    val array = json.getJSONArray("reference_dns_ip")
                    val length = array.length()
                    for (i in 0 until length) {
                        referenceDnsIps.add(array.getString(i))
                    }
                }
            } catch (e: NullPointerException) {
                sq7.a
                return null
            } catch (e: JSONException) {
                sq7.a
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                test = 0
            }
            val activeTrigger = parseTrigger(json.getJSONObject("active_app_trigger"))
            val inactiveTrigger = parseTrigger(json.getJSONObject("inactive_app_trigger"))
            val heartbeatJson = json.getJSONObject("heartbeat")
            // Defaults when absent: 30000 for media and 60000 for api.
            val mediaHeartbeat = heartbeatJson.optLong("media", 30000L)
            val apiHeartbeat = heartbeatJson.optLong("api", 60000L)
            val heartbeat = d3g(mediaHeartbeat, apiHeartbeat)
            // When their keys are absent, auto_launch falls back to false,
            // session_inactive_lifetime to 3600000, auto_launch_interval to 900000 and
            // auto_launch_lifetime to 120000.
            val autoLaunch = json.optBoolean("auto_launch", false)
            val sessionInactiveLifetime = json.optLong("session_inactive_lifetime", 3600000L)
            val autoLaunchInterval = json.optLong("auto_launch_interval", 900000L)
            val autoLaunchLifetime = json.optLong("auto_launch_lifetime", 120000L)

            val dnsJson = json.getJSONObject("dns")
            // optLong and optInt give 0 for absent keys, so a dns object without timeouts yields
            // zeros instead of an error.
            val dnsActiveTimeout = dnsJson.optLong("active_app_timeout")
            val dnsInactiveTimeout = dnsJson.optLong("inactive_app_timeout")
            val dnsStopAmount = dnsJson.optInt("stop_amount")
            val dnsStopTimeout = dnsJson.optInt("stop_timeout")
            // Absent arrays become kc4.a through stringList rather than null.
            val dnsHosts = stringList(dnsJson.optJSONArray("reference_host_tp"))
            val dnsIps = stringList(dnsJson.optJSONArray("reference_dns_ip"))
            val dnsDisabled = stringList(dnsJson.optJSONArray("disabled_technologies"))
            val dns = c3g(dnsActiveTimeout, dnsInactiveTimeout, dnsStopAmount, dnsStopTimeout, dnsHosts, dnsIps, dnsDisabled)

            val pingJson = json.getJSONObject("ping")
            val pingActiveTimeout = pingJson.optLong("active_app_timeout")
            val pingInactiveTimeout = pingJson.optLong("inactive_app_timeout")
            val pingStopAmount = pingJson.optInt("stop_amount")
            val pingStopTimeout = pingJson.optInt("stop_timeout")
            val pingIps = stringList(pingJson.optJSONArray("reference_ip_tp"))
            val pingHosts = stringList(pingJson.optJSONArray("reference_host_tp"))
            val pingHttp = stringList(pingJson.optJSONArray("reference_http_tp"))
            val pingDisabled = stringList(pingJson.optJSONArray("disabled_technologies"))
            val ping = g3g(
                pingActiveTimeout, pingInactiveTimeout, pingStopAmount, pingStopTimeout,
                pingIps, pingHosts, pingHttp, pingDisabled
            )

            val bandwidthJson = json.getJSONObject("bandwidth")
            val bandwidthActiveTimeout = bandwidthJson.optLong("active_app_timeout")
            val bandwidthInactiveTimeout = bandwidthJson.optLong("inactive_app_timeout")
            val startDelay = bandwidthJson.optInt("start_delay")
            val startTimeout = bandwidthJson.optInt("start_timeout")
            val startThreshold = bandwidthJson.optInt("start_threshold")
            val bandwidthStopTimeout = bandwidthJson.optInt("stop_timeout")
            val uploadMaxBytes = bandwidthJson.optInt("ul_max_bytes")
            val downloadReferenceIps = stringList(bandwidthJson.optJSONArray("dl_reference_ip_tp"))
            val downloadReferenceHosts = stringList(bandwidthJson.optJSONArray("dl_reference_host_tp"))
            val uploadReferenceIps = stringList(bandwidthJson.optJSONArray("ul_reference_ip_tp"))
            val uploadReferenceHosts = stringList(bandwidthJson.optJSONArray("ul_reference_host_tp"))
            val downloadServiceHosts = stringList(bandwidthJson.optJSONArray("dl_service_host_tp"))
            val downloadServiceIps = stringList(bandwidthJson.optJSONArray("dl_service_ip_tp"))
            val uploadServiceIps = stringList(bandwidthJson.optJSONArray("ul_service_ip_tp"))
            val uploadServiceHosts = stringList(bandwidthJson.optJSONArray("ul_service_host_tp"))
            val bandwidthDisabled = stringList(bandwidthJson.optJSONArray("disabled_technologies"))
            // The arguments are positional. ul_max_bytes goes fourth, before start_timeout, and
            // the service IP lists come before the host lists. Keep this order matched to b3g's
            // parameters when adding fields.
            val bandwidth = b3g(
                bandwidthActiveTimeout, bandwidthInactiveTimeout, startDelay, uploadMaxBytes, startTimeout,
                startThreshold, bandwidthStopTimeout, downloadReferenceIps, downloadReferenceHosts,
                uploadReferenceIps, uploadReferenceHosts, downloadServiceIps, downloadServiceHosts,
                uploadServiceIps, uploadServiceHosts, bandwidthDisabled
            )

            val videoJson = json.optJSONObject("video_ux")
            val videoUx: m3g? = if (videoJson == null) {
                null
            } else {
                // runCatching turns any failure in this block into a null videoUx instead of
                // failing the whole parse. One cause is an entry in reference_video_url that is
                // not valid JSON.
                runCatching {
                    val videoStartDelay = videoJson.optInt("start_delay")
                    val videoStopTimeout = videoJson.optInt("stop_timeout")
                    val videoActiveTimeout = videoJson.optLong("active_app_timeout")
                    val videoInactiveTimeout = videoJson.optLong("inactive_app_timeout")
                    val videoDisabled = stringList(videoJson.optJSONArray("disabled_technologies"))
                    val videoEntries = stringList(videoJson.optJSONArray("reference_video_url"))
                    val videos = ArrayList<l3g>(bb2.q0(videoEntries, 10))
                    for (entry in videoEntries) {
                        // Each list entry is itself a JSON string parsed into an object, and
                        // missing fields default to empty strings.
                        val videoItem = JSONObject(entry)
                        val name = videoItem.optString("name", "")
                        val description = videoItem.optString("description", "")
                        val url = videoItem.optString("url", "")
                        val quality = videoItem.optString("quality", "")
                        videos.add(l3g(name, description, url, quality))
                    }
                    m3g(videoStartDelay, videoStopTimeout, videoDisabled, videoActiveTimeout, videoInactiveTimeout, videos)
                }.getOrNull()
            }

            val serversArray = json.optJSONArray("servers")
            val serverObjects: Any
            // Without a servers array the loop below iterates kc4.a. Otherwise only elements that
            // are JSON objects are kept.
            if (serversArray == null) {
                serverObjects = kc4.a
            } else {
                val objects = ArrayList<JSONObject>()
                val length = serversArray.length()
                for (i in 0 until length) {
                    val serverJson = serversArray.optJSONObject(i)
                    if (serverJson != null) {
                        objects.add(serverJson)
                    }
                }
                serverObjects = objects
            }
            val servers = ArrayList<h3g>()
            for (serverJson in serverObjects as Iterable<JSONObject?>) {
                val server: h3g? = if (serverJson == null) {
                    null
                } else {
                    runCatching {
                        val ip = serverJson.optString("reference_ip_tp")
                        val host = serverJson.optString("reference_host_tp")
                        // optDouble yields NaN for a missing lat or lng. max_throughput defaults
                        // to 100 and default to false.
                        val lat = serverJson.optDouble("lat")
                        val lng = serverJson.optDouble("lng")
                        val uiName = serverJson.optString("reference_ui_name", "")
                        val maxThroughput = serverJson.optInt("max_throughput", 100)
                        val isDefault = serverJson.optBoolean("default", false)
                        h3g(ip, host, uiName, lat, lng, maxThroughput, isDefault)
                    }.getOrNull()
                }
                if (server != null) {
                    servers.add(server)
                }
            }

            val locationJson = json.optJSONObject("servers_location_configuration")
            val locationConfig: i3g?
            if (locationJson != null) {
                var found: j3g? = null
                // Linear search of j3g.c for the entry whose a() equals location_method. When the
                // key is absent, the lookup compares against DISTANCE's own value, and when
                // nothing matches DISTANCE is used.
                val iterator = j3g.c.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as j3g
                    if (candidate.a() == locationJson.optString("location_method", j3g.DISTANCE.a())) {
                        found = candidate
                        break
                    }
                }
                val method = found ?: j3g.DISTANCE
                val ipLocationUrl = locationJson.optString("ip_location_url")
                val stopTimeout = locationJson.optInt("stop_timeout")
                val stopAmount = locationJson.optInt("stop_amount")
                // The i3g constructor takes stop_amount before stop_timeout.
                locationConfig = i3g(method, ipLocationUrl, stopAmount, stopTimeout)
            } else {
                locationConfig = null
            }
            return n3g(
                test, ttl, autoLaunch, autoLaunchInterval, autoLaunchLifetime, sessionInactiveLifetime,
                heartbeat, activeTrigger, inactiveTrigger, dns, bandwidth, ping, videoUx, servers, locationConfig
            )
        }

        /**
         * Parses one app trigger object. Every scalar field is read with an opt method and has a
         * default: zero, false, 60000 for location_update_timeout, 10 for
         * location_update_min_distance, and the passive request. Entries of locations, however,
         * are read with getJSONObject and throw JSONException when one is not an object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseTrigger(json: JSONObject): k3g {
            val minTriggerInterval = json.optLong("min_trigger_interval")
            val vpn = json.optBoolean("vpn")
            val connectionTechnology = json.optBoolean("connection_technology")
            val cellsArray = json.optJSONArray("cells")
            // kc4.a is the default for both cells and locations, and cells points at it when the
            // array is absent.
            var locations: List<*> = kc4.a as List<*>
            val cells: List<*>
            if (cellsArray == null) {
                cells = locations
            } else {
                val cellIds = ArrayList<Long>()
                cells = cellIds
                val length = cellsArray.length()
                // optLong yields 0 for entries that are not numbers, so those entries still take a
                // slot in the list.
                for (i in 0 until length) {
                    cellIds.add(cellsArray.optLong(i))
                }
            }
            val locationsArray = json.optJSONArray("locations")
            if (locationsArray != null) {
                val areas = ArrayList<f3g>()
                locations = areas
                val length = locationsArray.length()
                for (i in 0 until length) {
                    val area = locationsArray.getJSONObject(i)
                    val lat = area.optDouble("lat")
                    val lng = area.optDouble("lng")
                    val radius = area.optInt("radius")
                    areas.add(f3g(lat, lng, radius))
                }
            }
            val location = json.optBoolean("location")
            val locationStep = json.optInt("location_step")
            val appMinimized = json.optBoolean("app_minimized")
            val requestId = json.optString("location_request", "passive")
            var request: e3g? = null
            // Matches location_request by id. Unknown values fall back to PASSIVE, just as a
            // missing key does.
            for (candidate in e3g.values()) {
                if (candidate.id == requestId) {
                    request = candidate
                    break
                }
            }
            val locationRequest = request ?: e3g.PASSIVE
            val cell = json.optBoolean("cell")
            val updateTimeout = json.optLong("location_update_timeout", 60000L)
            val updateMinDistance = json.optInt("location_update_min_distance", 10)
            return k3g(
                minTriggerInterval, vpn, connectionTechnology, cell, cells, location, locationStep, locations,
                appMinimized, locationRequest, updateTimeout, updateMinDistance
            )
        }

        /**
         * Resumes delegate with the task's outcome. When e(state) gives an error it becomes
         * Result.failure; otherwise f(state) supplies the success value. When undispatched is
         * true, the inner continuation e of the v04 is resumed directly, inside the thread context
         * that hie.c installs for the v04's g value.
         */
        @JvmStatic
        fun resumeTask(task: zq1, delegate: rw2<Any?>, undispatched: Boolean) {
            val state = task.q()
            val error = task.e(state)
            val result: Result<Any?> = if (error != null) Result.failure(error) else Result.success(task.f(state))
            if (undispatched) {
                val dispatched = delegate as v04<Any?>
                val continuation: rw2<Any?> = dispatched.e
                val countOrElement = dispatched.g
                val context: z03 = continuation.context
                // hie.c installs the context state and returns the previous value, which hie.a
                // must restore. When that value is not hie.a, mh1.e0 may return a completion that
                // takes over the restore.
                val oldValue = hie.c(context, countOrElement)
                val undispatchedCompletion: rff? =
                    if (oldValue !== hie.a) mh1.e0(continuation, context, oldValue) else null
                try {
                    continuation.resumeWith(result)
                } catch (e: Throwable) {
                    // On failure, the old context is restored unless a completion exists whose
                    // A0() is false, and the exception is rethrown unchanged.
                    if (undispatchedCompletion == null || undispatchedCompletion.A0()) {
                        hie.a(context, oldValue)
                    }
                    throw e
                }
                // The same rule applies on success: while undispatchedCompletion exists and A0()
                // returns false, the restore is left to it.
                if (undispatchedCompletion != null && !undispatchedCompletion.A0()) {
                    return
                }
                hie.a(context, oldValue)
                return
            }
            delegate.resumeWith(result)
        }

        /**
         * Saturates instead of wrapping. 3_000_000_000 gives Int.MAX_VALUE, where a plain toInt
         * would give -1294967296.
         */
        @JvmStatic
        fun clampToInt(value: Long): Int {
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun setFlag(config: ay8, value: Boolean) {
            config.c(scg.a_3, value)
        }

        /**
         * Looks up a string through the Resources held in the AndroidCompositionLocals composition
         * local, so it must be called while composing. The trace label runs only when rj2.c() is
         * true.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: nj2): String {
            if (rj2.c()) {
                rj2.e("androidx.compose.ui.res.stringResource (StringResources.android.kt:33)")
            }
            val localResources: xl2 = AndroidCompositionLocals_androidKt.c
            val string = ((composer as di5).j(localResources) as Resources).getString(id)
            if (rj2.c()) {
                rj2.d()
            }
            return string
        }

        /**
         * Same lookup as the single-argument overload, but formatArgs are spread into
         * Resources.getString(id, ...).
         */
        @JvmStatic
        fun stringResource(id: Int, formatArgs: Array<Any?>, composer: nj2): String {
            if (rj2.c()) {
                rj2.e("androidx.compose.ui.res.stringResource (StringResources.android.kt:46)")
            }
            val localResources: xl2 = AndroidCompositionLocals_androidKt.c
            val string = ((composer as di5).j(localResources) as Resources).getString(id, *formatArgs)
            if (rj2.c()) {
                rj2.d()
            }
            return string
        }

        /** Builds a packed color, clamping each component to the range of [colorSpace]. */
        @JvmStatic
        fun color(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: rb2): Long {
            // Spaces for which c() holds use the 8-bit layout: ARGB in the upper 32 bits and zeros
            // in the lower 32, so the space id field reads 0.
            if (colorSpace.c()) {
                var alphaValue = alpha
                if (alphaValue < 0.0f) {
                    alphaValue = 0.0f
                }
                // Each component is clamped to 0..1 and rounded into 0..255. Alpha 1.0 gives 255,
                // which is shifted into bits 24..31.
                val argbAlpha = ((if (alphaValue > 1.0f) 1.0f else alphaValue) * 255.0f + 0.5f).toInt() shl 24
                var redValue = red
                if (redValue < 0.0f) {
                    redValue = 0.0f
                }
                val argbRed = argbAlpha or (((if (redValue > 1.0f) 1.0f else redValue) * 255.0f + 0.5f).toInt() shl 16)
                var greenValue = green
                if (greenValue < 0.0f) {
                    greenValue = 0.0f
                }
                val argbGreen =
                    argbRed or (((if (greenValue > 1.0f) 1.0f else greenValue) * 255.0f + 0.5f).toInt() shl 8)
                var blueValue = 0.0f
                if (!(blue < 0.0f)) {
                    blueValue = blue
                }
                // Once alpha is 128 or more the Int is negative and toLong sign-extends it, but
                // shl 32 pushes those extension bits out. Example: red 1, green 0, blue 0 and
                // alpha 1 give 0xFFFF0000 in the upper half.
                return (argbGreen or ((if (!(blueValue > 1.0f)) blueValue else 1.0f) * 255.0f + 0.5f).toInt())
                    .toLong() shl 32
            }
            // Other spaces need a known id, which goes into the low 6 bits. An id of -1 is
            // reported to ma6.a.
            val spaceId = colorSpace.c
            if (spaceId == -1) {
                ma6.a("Unknown color space, please use a color space in ColorSpaces")
            }

            // Red component as half float
            var redClamped = colorSpace.b(0)
            // red is first held within the space's range, with b(0) as the lower bound and a(0) as
            // the upper bound, before conversion.
            val redMax = colorSpace.a(0)
            if (!(red < redClamped)) {
                redClamped = red
            }
            // Converts the clamped float to a 16-bit half. The sign stays in bit 15, the 8-bit
            // exponent moves from bias 127 to bias 15 by subtracting 112, and the 23-bit mantissa
            // is cut to 10 bits by shifting right 13.
            val redBits = (if (!(redClamped > redMax)) redClamped else redMax).toRawBits()
            val redSign = redBits ushr 31
            var redExponent = redBits ushr 23 and 0xff
            val redMantissa = redBits and 0x7fffff
            val redOutMantissa: Int
            val redHalf: Int
            // An exponent of 255 (infinity or NaN) maps to the half's all-ones exponent 31. A NaN
            // keeps a nonzero mantissa of 512, so it stays a NaN.
            if (redExponent == 255) {
                redOutMantissa = if (redMantissa != 0) 512 else 0
                redExponent = 31
                redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
            } else {
                redExponent -= 112
                // Rebased exponents of 31 or more are too large for a half and take a fixed
                // exponent pattern with a zero mantissa.
                if (redExponent >= 31) {
                    redOutMantissa = 0
                    redExponent = 49
                    redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                } else if (redExponent <= 0) {
                    if (redExponent >= -10) {
                        val shifted = (redMantissa or 0x800000) shr (1 - redExponent)
                        // Bit 12 is the highest bit dropped. Adding 8192 (1 shl 13) when it is set
                        // rounds up by one unit of the result.
                        redOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        redExponent = 0
                    } else {
                        redOutMantissa = 0
                        redExponent = 0
                    }
                    redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                } else {
                    redOutMantissa = redMantissa shr 13
                    // Normal case, rounding half up on bit 12. The +1 is added before the sign is
                    // OR-ed in, so a carry out of the mantissa raises the exponent. Example: 1.0f
                    // (0x3F800000) has exponent 127, rebased to 15, with mantissa 0, which gives
                    // the half 0x3C00.
                    redHalf = if ((redBits and 0x1000) != 0) {
                        (redExponent shl 10 or redOutMantissa) + 1 or (redSign shl 15)
                    } else {
                        redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                    }
                }
            }
            val redShort = redHalf.toShort()

            // Green component as half float
            var greenClamped = colorSpace.b(1)
            // Green follows the same clamp and half conversion as red, using channel index 1 for
            // its bounds.
            val greenMax = colorSpace.a(1)
            if (!(green < greenClamped)) {
                greenClamped = green
            }
            val greenBits = (if (!(greenClamped > greenMax)) greenClamped else greenMax).toRawBits()
            val greenSign = greenBits ushr 31
            var greenExponent = greenBits ushr 23 and 0xff
            val greenMantissa = greenBits and 0x7fffff
            val greenOutMantissa: Int
            val greenHalf: Int
            if (greenExponent == 255) {
                greenOutMantissa = if (greenMantissa != 0) 512 else 0
                greenExponent = 31
                greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
            } else {
                greenExponent -= 112
                if (greenExponent >= 31) {
                    greenOutMantissa = 0
                    greenExponent = 49
                    greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                } else if (greenExponent <= 0) {
                    if (greenExponent >= -10) {
                        val shifted = (greenMantissa or 0x800000) shr (1 - greenExponent)
                        greenOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        greenExponent = 0
                    } else {
                        greenOutMantissa = 0
                        greenExponent = 0
                    }
                    greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                } else {
                    greenOutMantissa = greenMantissa shr 13
                    greenHalf = if ((greenBits and 0x1000) != 0) {
                        (greenExponent shl 10 or greenOutMantissa) + 1 or (greenSign shl 15)
                    } else {
                        greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                    }
                }
            }
            val greenShort = greenHalf.toShort()

            // Blue component as half float
            var blueClamped = colorSpace.b(2)
            // Blue uses channel index 2 with the same steps, and gives the same halves as the red
            // path.
            val blueMax = colorSpace.a(2)
            if (!(blue < blueClamped)) {
                blueClamped = blue
            }
            val blueBits = (if (!(blueClamped > blueMax)) blueClamped else blueMax).toRawBits()
            val blueSign = blueBits ushr 31
            var blueExponent = blueBits ushr 23 and 0xff
            val blueMantissa = 0x7fffff and blueBits
            val blueOutMantissa: Int
            val blueHalf: Int
            if (blueExponent == 255) {
                blueOutMantissa = if (blueMantissa != 0) 512 else 0
                blueExponent = 31
                blueHalf = blueOutMantissa or (blueSign shl 15 or (blueExponent shl 10))
            } else {
                blueExponent -= 112
                if (blueExponent >= 31) {
                    blueOutMantissa = 0
                    blueExponent = 49
                    blueHalf = blueOutMantissa or (blueSign shl 15 or (blueExponent shl 10))
                } else if (blueExponent <= 0) {
                    if (blueExponent >= -10) {
                        val shifted = (blueMantissa or 0x800000) shr (1 - blueExponent)
                        blueOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    } else {
                        blueOutMantissa = 0
                    }
                    blueHalf = blueOutMantissa or (blueSign shl 15 or (0 shl 10))
                } else {
                    blueOutMantissa = blueMantissa shr 13
                    blueHalf = if ((blueBits and 0x1000) != 0) {
                        (blueExponent shl 10 or blueOutMantissa) + 1 or (blueSign shl 15)
                    } else {
                        blueOutMantissa or (blueSign shl 15 or (blueExponent shl 10))
                    }
                }
            }
            val blueShort = blueHalf.toShort()

            // Alpha is clamped to 0..1 and stored as a 10-bit value. 1.0 becomes 1023 and 0.5
            // becomes int(512.0) = 512.
            var alphaValue = 0.0f
            if (!(alpha < 0.0f)) {
                alphaValue = alpha
            }
            // Final layout: red half in bits 48..63, green in 32..47, blue in 16..31, alpha in
            // 6..15 and the space id in 0..5. Each half is masked to 16 bits first, so a negative
            // Short cannot sign-extend into the other fields.
            return spaceId.toLong() and 0x3fL or
                ((redShort.toLong() and 0xffffL) shl 48 or
                    ((greenShort.toLong() and 0xffffL) shl 32) or
                    ((blueShort.toLong() and 0xffffL) shl 16) or
                    (((if (!(alphaValue > 1.0f)) alphaValue else 1.0f) * 1023.0f + 0.5f).toInt().toLong()
                        and 0x3ffL shl 6))
        }

        /**
         * Runs block on the connection and rethrows any failure, turning timeouts into the error
         * that b26.a builds for this request. Every SocketTimeoutException is converted; a
         * ConnectException is converted only when its message is non-null and kqd.q0 matches
         * "timed out" in it. All other failures are rethrown as they are.
         */
        @JvmStatic
        suspend fun connectWithTimeout(connection: HttpURLConnection, request: q06, block: sy): Any? {
            try {
                return block.invoke(connection)
            } catch (cause: Throwable) {
                // Give cancellation a chance to surface before reporting a timeout
                m83.L()
                var error: Throwable = cause
                if (error !is SocketTimeoutException) {
                    if (error is ConnectException) {
                        val message = error.message
                        if (if (message != null) kqd.q0(message, "timed out", false) else false) {
                            error = b26.a(request, error)
                        }
                    }
                } else {
                    error = b26.a(request, error)
                }
                throw error
            }
        }

        /**
         * Places the ARGB int in the upper 32 bits, which is the 8-bit layout color() produces.
         * Example: 0xFF00FF00 becomes 0xFF00FF00_00000000, because the sign-extended upper bits
         * are shifted out.
         */
        @JvmStatic
        fun colorFromArgb(argb: Int): Long {
            return argb.toLong() shl 32
        }

        /**
         * Creates a runtime Annotation from metadata. The class name is resolved through toClassId
         * and the loader, and f23 is thrown when it is missing. Each argument is converted by
         * argumentValue, and gqg.S builds the instance from the class and the name-to-value map.
         */
        @JvmStatic
        fun createAnnotation(annotation: vv6, loader: ClassLoader): Annotation {
            val className = annotation.a
            val annotationClass = amf.k(loader, toClassId(className), 0)
                ?: throw f23("Annotation class not found: $className")
            val arguments = annotation.b as Map<*, *>
            // The map is pre-sized from the argument count through fy7.O and keeps the entries in
            // order.
            val values = LinkedHashMap<Any?, Any?>(fy7.O(arguments.size))
            for (entry in arguments.entries) {
                val key = entry.key
                val name = entry.key as String
                // The original key object is stored, while name is its String cast; that cast
                // fails at once on a key that is not a String.
                values[key] = argumentValue(entry.value as pw6, className, name, loader)
            }
            return gqg.S(annotationClass, values) as Annotation
        }

        /**
         * Masks each component to its low 8 bits before packing, so 256 wraps to 0 and -1 becomes
         * 255. Example: rgbColor(255, 0, 0, 255) yields 0xFFFF0000 in the upper half.
         */
        @JvmStatic
        fun rgbColor(red: Int, green: Int, blue: Int, alpha: Int): Long {
            return colorFromArgb(
                (red and 0xff) shl 16 or ((alpha and 0xff) shl 24) or ((green and 0xff) shl 8) or (blue and 0xff)
            )
        }

        /**
         * Converts one metadata argument into the JVM value an annotation needs, by its pw6
         * subtype. wv6 is a nested annotation, xv6 a class literal with array dimensions, yv6 an
         * array, dw6 an enum entry, gw6 a class, and hw6 a plain value. An unresolved class,
         * parameter or entry throws f23; any other subtype goes to tdb.y() and returns null.
         */
        @JvmStatic
        fun argumentValue(value: pw6, annotationName: String, parameterName: String?, loader: ClassLoader): Any? {
            if (value is wv6) {
                return createAnnotation(value.a(), loader)
            }
            var index = 0
            if (value is xv6) {
                val kClass = loadKClass(loader, value.b()) ?: throw f23("Unresolved class: " + value.b())
                var cls: Class<*> = y3b.L(kClass)
                val dimensions = value.a()
                // Applies one amf.d step per dimension to the loaded class. A count of 0 returns
                // the loaded class itself.
                while (index < dimensions) {
                    cls = amf.d(cls)
                    index++
                }
                return cls
            }
            var found: Any? = null
            if (value is yv6) {
                // An array needs its element type, which only the declaring annotation's
                // constructor parameter gives. So the annotation class itself is loaded, and it
                // must pass the isAnnotation check.
                var kClass = loadKClass(loader, annotationName)
                if (kClass != null) {
                    if (!y3b.L(kClass).isAnnotation) {
                        kClass = null
                    }
                    if (kClass != null) {
                        val constructor: hq6? = ab2.p1(kClass.constructors as Iterable<*>) as er6?
                        if (constructor != null) {
                            val parameters = constructor.parameters
                            if (parameters != null) {
                                // Pick the only parameter with the given name
                                val iterator = (parameters as Iterable<*>).iterator()
                                var matched = false
                                var single: Any? = null
                                while (true) {
                                    if (iterator.hasNext()) {
                                        val candidate = iterator.next()
                                        if ((candidate as a4b).name != parameterName) {
                                            continue
                                        }
                                        if (!matched) {
                                            matched = true
                                            single = candidate
                                            continue
                                        }
                                    } else if (matched) {
                                        break
                                    }
                                    single = null
                                    break
                                }
                                val parameter = single as a4b?
                                if (parameter != null) {
                                    val type: fs6? = parameter.m()
                                    if (type != null) {
                                        val classifier = type.k()
                                        val arrayKClass: jq6? = if (classifier is jq6) classifier else null
                                        if (arrayKClass != null) {
                                            val arrayClass = y3b.L(arrayKClass)
                                            // When the component type is jq6, elements are stored
                                            // with the Java Class type instead, so class values
                                            // produced by the xv6 branch fit into the array.
                                            val elementClass = if (arrayClass.componentType == jq6::class.java) {
                                                Class::class.java
                                            } else {
                                                arrayClass.componentType
                                            }
                                            // The element count comes from value.a() cast to
                                            // ArrayList. Each element is converted by a recursive
                                            // call with a null parameter name and stored at its
                                            // index.
                                            val array = JavaArray.newInstance(elementClass, (value.a() as ArrayList<*>).size)
                                            val elements = value.a().iterator()
                                            while (elements.hasNext()) {
                                                JavaArray.set(
                                                    array,
                                                    index,
                                                    argumentValue(elements.next() as pw6, annotationName, null, loader)
                                                )
                                                index++
                                            }
                                            return array
                                        }
                                        // When the parameter's type classifier is not a jq6, the
                                        // type goes to c5.m with the message and null is returned.
                                        c5.m(type, "Array parameter type is not a class: ")
                                        return null
                                    }
                                }
                            }
                        }
                        throw f23("No parameter $parameterName found in annotation constructor of $annotationName")
                    }
                }
                throw f23("Not an annotation class: $annotationName")
            }
            if (value is dw6) {
                val enumClass = amf.k(loader, toClassId(value.a()), 0)
                    ?: throw f23("Unresolved enum class: " + value.a())
                val constants = enumClass.enumConstants
                var matched = false
                var single: Any? = null
                // The entry must be unique; a second match leaves it unresolved
                while (true) {
                    if (index < constants.size) {
                        val constant = constants[index]
                        // Example: with entries A, B and C, the name B gives B and the name D
                        // throws f23.
                        if ((constant as Enum<*>).name == value.b()) {
                            if (matched) {
                                break
                            }
                            single = constant
                            matched = true
                        }
                        index++
                        continue
                    }
                    if (matched) {
                        found = single
                    }
                    break
                }
                if (found == null) {
                    throw f23("Unresolved enum entry: " + value.a() + "." + value.b())
                }
                return found
            }
            if (value is gw6) {
                return amf.k(loader, toClassId(value.a()), 0) ?: throw f23("Unresolved class: " + value.a())
            }
            if (value is hw6) {
                return value.a()
            }
            tdb.y()
            return null
        }

        /**
         * Long overload of colorFromArgb. Any bits above the low 32 of argb are shifted out.
         */
        @JvmStatic
        fun colorFromArgb(argb: Long): Long {
            return argb shl 32
        }

        /**
         * Converts the color into the space held by tb2.e, then returns the upper 32 bits as an
         * Int, which is where the 8-bit layout keeps its ARGB value.
         */
        @JvmStatic
        fun toArgb(color: Long): Int {
            return (fb2.a(color, tb2.e) ushr 32).toInt()
        }

        @JvmStatic
        fun rgbColor(red: Int, green: Int, blue: Int): Long {
            // Alpha defaults to 255.
            return rgbColor(red, green, blue, 255)
        }

        /**
         * Composable option row. A 36.0f-high clickable box has a background and title color that
         * follow focus, selection and focusState. The title comes from contentState, falling back
         * to item.c. A 36.0f icon box shows either the image URL from contentState or the two
         * icons item.e and item.d, plus a check mark when isChecked. The caller's changed bits and
         * the remembered slots decide which lambdas are rebuilt.
         */
        @JvmStatic
        fun OptionRow(
            modifier: ri8,
            item: uu8,
            isSelected: Boolean,
            isChecked: Boolean,
            focusState: zkd,
            contentState: zkd,
            onClick: lf5,
            onFocusChange: nf5,
            onKeyAction: lf5,
            composer: nj2,
            changed: Int
        ) {
            val composerImpl = composer as di5
            composerImpl.a0(1691193689)
            // Each parameter owns a 3-bit field in dirty: modifier uses mask 6, item 0x30,
            // isSelected 0x180, and so on. When the caller left a field at 0, the composer
            // compares the new value with the stored one and sets the field's 4 value for changed
            // or its 2 value for unchanged, such as 32 or 16 for item.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.f(item)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.g(isSelected)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.g(isChecked)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composerImpl.f(focusState)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composerImpl.f(contentState)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composerImpl.h(onClick)) 1048576 else 524288
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if (composerImpl.h(onFocusChange)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (composerImpl.h(onKeyAction)) 67108864 else 33554432
            }
            // 0x2492492 holds the unchanged value 2 in all nine parameter fields. The row is
            // composed when bit 0 is set or any field differs from that; otherwise the else branch
            // skips it.
            if (composerImpl.P(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                val cachedSource = composerImpl.M()
                val empty: dsb = lj2.a
                // M() returns the next remembered slot, and lj2.a marks a slot never written. Each
                // M()/j0 pair below follows this read-or-create pattern, so adding, removing or
                // reordering one shifts which cached object the following ones read.
                val interactionSource = (if (cachedSource === empty) i88.e(composerImpl) else cachedSource) as qp8
                val isFocused: er8 = m83.g(interactionSource, composerImpl, 6)
                val baseColor: Long = fb2.d
                val secondaryColor: Long = l1f.d
                val primaryColor: Long = l1f.b
                val clearColor: Long = fb2.i
                val shadeColor: Long = fb2.b(0.1f, baseColor)
                val boxPolicy: e08 = lc1.c(af1.e, false)
                val compositeKey = ef3.c0(composerImpl).hashCode()
                val locals: kr9 = composerImpl.l()
                val rootModifier = uo8.S(composerImpl, modifier)
                val nodeFactory: ml2 = ti2.b
                // Opens the outer box node. k(nodeFactory) creates the node when S is true and
                // m0() reuses the existing one. The yz8 calls then apply the measure policy, the
                // locals, the composite key and the modifier.
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy: w70 = ti2.f
                yz8.K(composerImpl, setMeasurePolicy, boxPolicy)
                val setLocals: w70 = ti2.e
                yz8.K(composerImpl, setLocals, locals)
                val setCompositeKey: w70 = ti2.g
                yz8.x(composerImpl, compositeKey, setCompositeKey)
                val applyKey: e00 = ti2.h
                yz8.H(composerImpl, applyKey)
                val setModifier: w70 = ti2.d
                yz8.K(composerImpl, setModifier, rootModifier)
                val base: oi8 = oi8.b
                val rowModifier = ybf.r(
                    androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.b(base, 1.0f), 36.0f)
                )
                // The onClick field equals 1048576 only when the composer found onClick changed,
                // and that is when the click lambdas are rebuilt.
                val clickFlags = dirty and 0x380000
                val clickChanged = clickFlags == 1048576
                var rowClick = composerImpl.M()
                // rowClick wraps onClick in an lga with tag 0. titleClick below wraps the same
                // callback with tag 1.
                if (clickChanged || rowClick === empty) {
                    rowClick = lga(onClick, 0.toByte())
                    composerImpl.j0(rowClick)
                }
                val clickableRow = q0h.L(rowModifier, rowClick as nf5)
                val selectedFlags = dirty and 0x380
                // The background lambda depends on onClick, isFocused and isSelected. shadeColor
                // comes from fb2.b with 0.1 and fb2.d.
                val backgroundChanged = clickChanged or composerImpl.f(isFocused) or (selectedFlags == 256)
                var background = composerImpl.M()
                if (backgroundChanged || background === empty) {
                    background = mga(onClick, isFocused, isSelected, shadeColor, clearColor, 0.toByte())
                    composerImpl.j0(background)
                }
                lc1.a(ybf.U(jr2.t(clickableRow, background as nf5), 46.0f, 0.0f, 0.0f, 0.0f, 14), composerImpl, 0)
                // The title comes from fw7.a in contentState. When that is null, the item.c text
                // is composed in its own group, so the two branches keep separate slots.
                var title = (contentState.value as fw7).a
                if (title == null) {
                    composerImpl.Y(1530114524)
                    title = item.c.a(composerImpl)
                } else {
                    composerImpl.Y(1530113315)
                }
                composerImpl.p(false)
                if (rj2.c()) {
                    rj2.e("com.example.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)")
                }
                val typography = composerImpl.j(cef.a) as zdf
                if (rj2.c()) {
                    rj2.d()
                }
                val titleStyle: rhe = typography.h
                // The text color is rebuilt when focus, selection or focusState changes, or when
                // primaryColor or secondaryColor differs from its stored value.
                val titleColorChanged = composerImpl.f(isFocused) or composerImpl.e(primaryColor) or (selectedFlags == 256)
                val focusFlags = dirty and 0xe000
                val textColorChanged = titleColorChanged or (focusFlags == 16384) or composerImpl.e(secondaryColor)
                var textColor = composerImpl.M()
                if (textColorChanged || textColor === empty) {
                    textColor = rga(isFocused, primaryColor, isSelected, focusState, baseColor, secondaryColor, 0.toByte())
                    composerImpl.j0(textColor)
                }
                val titleColor = textColor as lb2
                val titleModifier = ybf.U(base, 46.0f, 0.0f, 0.0f, 0.0f, 14)
                var titleClick = composerImpl.M()
                if (clickChanged || titleClick === empty) {
                    titleClick = lga(onClick, 1.toByte())
                    composerImpl.j0(titleClick)
                }
                mh1.b(
                    title, q0h.L(titleModifier, titleClick as nf5), titleStyle, null, 2, false, 1, 0,
                    titleColor, composerImpl, 1794048, 648
                )
                val iconBoxSize = androidx.compose.foundation.layout.b.k(base, 36.0f)
                // The focus handler depends on onFocusChange (field mask 0x1c00000) and on item
                // (field mask 0x70).
                val focusHandlerChanged = ((dirty and 0x1c00000) == 8388608) or ((dirty and 0x70) == 32)
                var focusHandler = composerImpl.M()
                if (focusHandlerChanged || focusHandler === empty) {
                    focusHandler = nga(onFocusChange, item, 0.toByte())
                    composerImpl.j0(focusHandler)
                }
                val focusModifier = owa.G(iconBoxSize, focusHandler as nf5)
                // interactionSource links this focusable box to the isFocused value collected near
                // the top, which the color lambdas read.
                val focusable = scg.C(focusModifier.d(i2d.b), false, interactionSource, 1)
                val iconBackgroundChanged = ((dirty and 0x70000) == 131072) or composerImpl.f(isFocused) or
                    (focusFlags == 16384) or (selectedFlags == 256)
                var iconBackground = composerImpl.M()
                if (iconBackgroundChanged || iconBackground === empty) {
                    iconBackground = oga(contentState, isFocused, focusState, isSelected, baseColor, clearColor)
                    composerImpl.j0(iconBackground)
                }
                val iconBox = jr2.t(focusable, iconBackground as nf5)
                val keyHandlerChanged = (dirty and 0xe000000) == 67108864
                var keyHandler = composerImpl.M()
                if (keyHandlerChanged || keyHandler === empty) {
                    keyHandler = q(onKeyAction, 16.toByte())
                    composerImpl.j0(keyHandler)
                }
                val iconRoot = is1.D(iconBox, keyHandler as nf5)
                val iconPolicy: e08 = lc1.c(af1.f_2, false)
                val iconCompositeKey = ef3.c0(composerImpl).hashCode()
                val iconLocals: kr9 = composerImpl.l()
                val iconRootModifier = uo8.S(composerImpl, iconRoot)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                yz8.K(composerImpl, setMeasurePolicy, iconPolicy)
                yz8.K(composerImpl, setLocals, iconLocals)
                yz8.x(composerImpl, iconCompositeKey, setCompositeKey)
                yz8.H(composerImpl, applyKey)
                yz8.K(composerImpl, setModifier, iconRootModifier)
                val imageUrl = (contentState.value as fw7).b
                // A non-empty URL shows the remote image at 30.0f. A null or empty URL falls
                // through to the two vector icons at 24.0f. Each branch uses its own group key.
                if (imageUrl != null && imageUrl.length != 0) {
                    composerImpl.Y(-577115533)
                    val url = (contentState.value as fw7).b
                    val imageSize = androidx.compose.foundation.layout.b.k(base, 30.0f)
                    var imageHandler = composerImpl.M()
                    // The image lambda has no inputs, so it is created once and then kept.
                    if (imageHandler === empty) {
                        imageHandler = tu7(27.toByte())
                        composerImpl.j0(imageHandler)
                    }
                    ce2.a(url, q0h.L(imageSize, imageHandler as nf5), null, composerImpl, 432, 2040)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-578741917)
                    val firstIcon: fd8 = item.e
                    val firstIconSize = androidx.compose.foundation.layout.b.k(base, 24.0f)
                    // The first icon's tint also depends on onClick, unlike the second icon's
                    // tint.
                    val firstTintChanged = composerImpl.f(isFocused) or (selectedFlags == 256) or
                        composerImpl.e(primaryColor) or (focusFlags == 16384) or clickChanged or
                        composerImpl.e(secondaryColor)
                    var firstTint = composerImpl.M()
                    if (firstTintChanged || firstTint === empty) {
                        firstTint = pga(
                            isFocused, isSelected, primaryColor, focusState, onClick, baseColor, secondaryColor,
                            0.toByte()
                        )
                        composerImpl.j0(firstTint)
                    }
                    ef3.J(firstIcon, q0h.L(firstIconSize, firstTint as nf5), composerImpl, 0)
                    val secondIcon: fd8 = item.d
                    val secondIconSize = androidx.compose.foundation.layout.b.k(base, 24.0f)
                    val secondTintChanged = composerImpl.f(isFocused) or (selectedFlags == 256) or
                        composerImpl.e(primaryColor) or (focusFlags == 16384) or composerImpl.e(secondaryColor)
                    var secondTint = composerImpl.M()
                    if (secondTintChanged || secondTint === empty) {
                        secondTint = qga(primaryColor, baseColor, secondaryColor, isFocused, focusState, isSelected)
                        composerImpl.j0(secondTint)
                    }
                    ef3.J(secondIcon, q0h.L(secondIconSize, secondTint as nf5), composerImpl, 0)
                    composerImpl.p(false)
                }
                // The check mark is drawn at 16.0f, aligned by af1.j inside the icon box. An
                // unchecked row still opens and closes an empty group, so slot positions stay the
                // same.
                if (isChecked) {
                    composerImpl.Y(-576681564)
                    val checkPainter: bi9 = r2h.J(2131231638, 0, composerImpl)
                    val checkModifier = ybf.Q(androidx.compose.foundation.layout.b.k(base, 16.0f), 2.0f)
                    val alignment: a81 = af1.j
                    z74.b(
                        checkPainter, null, zc1.a.a(checkModifier, alignment), null, null, 0.0f, null,
                        composerImpl, 56, 120
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-576335604)
                    composerImpl.p(false)
                }
                // Two p(true) calls close the icon box node and then the outer box node, in
                // reverse of the order they were opened.
                composerImpl.p(true)
                composerImpl.p(true)
            } else {
                composerImpl.S()
            }
            // Stores kga, built with the same arguments, in the restart scope, so the composer can
            // call OptionRow again for this scope alone.
            val scope: nza? = composerImpl.r()
            if (scope != null) {
                scope.d = kga(
                    modifier, item, isSelected, isChecked, focusState, contentState, onClick, onFocusChange,
                    onKeyAction, changed
                )
            }
        }

        /**
         * Builds a KType (u4d) from the type metadata in fx6. Arguments are mapped through xw2
         * with the loader and typeTable. The classifier comes from a class name (kotlin/Array
         * takes its element type from the first argument), from toClassId for an sw6, or from
         * typeTable for a type parameter id. Flags from jl0 bits set nullability,
         * definitely-non-null and suspend; annotations are rebuilt with createAnnotation, and an
         * outer type is built recursively.
         */
        @JvmStatic
        fun toKType(type: fx6, loader: ClassLoader, typeTable: gcf, onDefault: lf5?): y1? {
            val annotations = type.g
            // resultRef is given to xw2 before its element is set, and is later replaced for
            // suspend types. Anything that reads it sees the value held at the time of reading.
            val resultRef = o2b()
            val typeArguments = woc.N0(io1.i, type)
            val arguments = woc.T0(nj5(b15(typeArguments, io1.j, zoc.a), xw2(loader, typeTable, onDefault, resultRef)))
            val classifierData: cz0 = type.a()
            val classifier: ar6
            if (classifierData is rw6) {
                val name = classifierData.j
                if (name == "kotlin/Array") {
                    val elementType: fs6? = (ab2.o1(arguments) as ls6).b
                    // A null element type falls back to aid.a before the array class is built.
                    val arrayClass = amf.d(y3b.L(y44.n(elementType ?: aid.a)))
                    classifier = k4b.a.b(arrayClass)
                } else {
                    classifier = loadKClass(loader, name) ?: throw f23("Class not found: $name")
                }
            } else if (classifierData is sw6) {
                classifier = gs6(toClassId(classifierData.j).a())
            } else {
                if (classifierData !is tw6) {
                    tdb.y()
                    return null
                }
                val id = classifierData.j
                // An unknown parameter id still produces a classifier through ei4 instead of
                // failing.
                classifier = typeTable.a(id) ?: ei4(id)
            }
            val isNullable = jl0.w.h(type, jl0.a[49])
            val annotationKey: zw6 = aq6.c
            val annotationData = (owa.V(annotations, annotationKey) as aq6).b
            val createdAnnotations = ArrayList<Annotation>(bb2.q0(annotationData, 10))
            for (annotation in annotationData as ArrayList<vv6>) {
                createdAnnotations.add(createAnnotation(annotation, loader))
            }
            val outer: fx6? = type.d
            val outerType = if (outer != null) toKType(outer, loader, typeTable, null) else null
            val definitelyNonNullFlag: vcg = jl0.y
            val flags: Array<es6> = jl0.a
            val isDefinitelyNonNull = definitelyNonNullFlag.h(type, flags[51])
            val classData = type.a() as? rw6
            val isNothing = (classData?.j) == "kotlin/Nothing"
            val suspendFlag: vcg = jl0.x
            val isSuspend = suspendFlag.h(type, flags[50])
            val classData2 = type.a() as? rw6
            var mutableCollection: hp8? = null
            if (classData2 != null) {
                val name = classData2.j
                if (name != null) {
                    val classId = toClassId(name)
                    // Only class ids listed in ak6.l get the r2h.y mapping; all others leave
                    // mutableCollection null.
                    if (ak6.l.containsKey(classId)) {
                        mutableCollection = r2h.y(classId.a(), classifier as jq6)
                    }
                }
            }
            resultRef.element = u4d(
                classifier, arguments, isNullable, createdAnnotations, outerType, isDefinitelyNonNull, isNothing,
                isSuspend, mutableCollection, onDefault
            )
            // For a suspend type, the u4d just built must report i as true; otherwise the type
            // goes to pp5.C and null is returned. The rebuilt type is stored back into resultRef.
            if (suspendFlag.h(type, flags[50])) {
                val result = resultRef.element as u4d
                val isSuspendType = result.i
                val resultArguments = result.c
                if (!isSuspendType) {
                    pp5.C(result, "Not a suspend function type: ")
                    return null
                }
                // The continuation argument carries the real return type
                val continuationArgument = ab2.M0(resultArguments.size - 2, resultArguments) as ls6?
                val continuationType: fs6? = continuationArgument?.b
                var converted: u4d? = null
                // Only a continuation whose classifier is rw2's KClass qualifies. Anything else
                // leaves converted null, and f23 is thrown.
                if (continuationType != null && continuationType.k() == k4b.a.b(rw2::class.java)) {
                    val returnArgument = ab2.q1(continuationType.G()) as ls6?
                    val returnType: fs6? = returnArgument?.b
                    if (returnType != null) {
                        val remaining = ab2.E0(2, resultArguments) as Collection<*>
                        val convertedArguments = ab2.d1(r2h.D(returnType), remaining)
                        converted = u4d(
                            result.b, convertedArguments, result.d, result.e, result.f, result.g, result.h, true,
                            result.j, onDefault
                        )
                    }
                }
                if (converted == null) {
                    throw f23("Invalid suspend function type: " + (resultRef.element as u4d))
                }
                resultRef.element = converted
            }
            val flexible: ax6? = type.f
            // A flexible bound marked kotlin.jvm.PlatformType turns the result into a flexible
            // type through n3h.k, with the upper type built by a recursive call.
            if (flexible != null && flexible.b == "kotlin.jvm.PlatformType") {
                val lower = resultRef.element as u4d
                val upper = toKType(flexible.a, loader, typeTable, null) as u4d
                val flexibleKey: zw6 = aq6.c
                return n3h.k(lower, upper, (owa.V(annotations, flexibleKey) as aq6).a, onDefault)
            }
            return resultRef.element as u4d
        }

        /**
         * Packs a range into a Long, with start in the high 32 bits and end in the low 32.
         * Example: (2, 5) gives 0x0000000200000005. A negative value is reported through oa6.a
         * before packing.
         */
        @JvmStatic
        fun textRange(start: Int, end: Int): Long {
            if (start < 0 || end < 0) {
                oa6.a("start and end cannot be negative. [start: $start, end: $end]")
            }
            // end is masked to 32 bits so that its sign bits cannot overwrite start.
            return end.toLong() and 0xffffffffL or (start.toLong() shl 32)
        }

        /**
         * Maps by ordinal: 0 to INVARIANT, 1 to IN and 2 to OUT. Any other ordinal goes to tdb.y()
         * and returns null, so reordering kx6 changes the mapping.
         */
        @JvmStatic
        fun toVariance(variance: kx6): ps6? {
            return when (variance.ordinal) {
                0 -> ps6.INVARIANT
                1 -> ps6.IN
                2 -> ps6.OUT
                else -> {
                    tdb.y()
                    null
                }
            }
        }

        /** Builds a packed color without clamping the components. */
        @JvmStatic
        fun packColor(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: rb2): Long {
            // The 8-bit branch does no clamping, so callers must keep components within 0..1. For
            // example, red 2.0 rounds to 510, and its extra bit would land in alpha's field.
            if (colorSpace.c()) {
                return ((alpha * 255.0f + 0.5f).toInt() shl 24 or ((red * 255.0f + 0.5f).toInt() shl 16) or
                    ((green * 255.0f + 0.5f).toInt() shl 8) or (255.0f * blue + 0.5f).toInt()).toLong() shl 32
            }

            // Red component as half float
            val redBits = red.toRawBits()
            // Red, green and blue go through the same float-to-half conversion as in color(),
            // without clamping to the space's range first.
            val redSign = redBits ushr 31
            var redExponent = redBits ushr 23 and 0xff
            val redMantissa = redBits and 0x7fffff
            val redOutMantissa: Int
            val redHalf: Int
            if (redExponent == 255) {
                redOutMantissa = if (redMantissa != 0) 512 else 0
                redExponent = 31
                redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
            } else {
                redExponent -= 112
                if (redExponent >= 31) {
                    redExponent = 49
                    redOutMantissa = 0
                    redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                } else if (redExponent <= 0) {
                    if (redExponent >= -10) {
                        val shifted = (redMantissa or 0x800000) shr (1 - redExponent)
                        redOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        redExponent = 0
                    } else {
                        redOutMantissa = 0
                        redExponent = 0
                    }
                    redHalf = redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                } else {
                    redOutMantissa = redMantissa shr 13
                    redHalf = if ((redBits and 0x1000) != 0) {
                        (redExponent shl 10 or redOutMantissa) + 1 or (redSign shl 15)
                    } else {
                        redOutMantissa or (redSign shl 15 or (redExponent shl 10))
                    }
                }
            }
            val redShort = redHalf.toShort()

            // Green component as half float
            val greenBits = green.toRawBits()
            val greenSign = greenBits ushr 31
            var greenExponent = greenBits ushr 23 and 0xff
            val greenMantissa = greenBits and 0x7fffff
            val greenOutMantissa: Int
            val greenHalf: Int
            if (greenExponent == 255) {
                greenOutMantissa = if (greenMantissa != 0) 512 else 0
                greenExponent = 31
                greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
            } else {
                greenExponent -= 112
                if (greenExponent >= 31) {
                    greenExponent = 49
                    greenOutMantissa = 0
                    greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                } else if (greenExponent <= 0) {
                    if (greenExponent >= -10) {
                        val shifted = (greenMantissa or 0x800000) shr (1 - greenExponent)
                        greenOutMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        greenExponent = 0
                    } else {
                        greenOutMantissa = 0
                        greenExponent = 0
                    }
                    greenHalf = greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                } else {
                    greenOutMantissa = greenMantissa shr 13
                    greenHalf = if ((greenBits and 0x1000) != 0) {
                        (greenExponent shl 10 or greenOutMantissa) + 1 or (greenSign shl 15)
                    } else {
                        greenOutMantissa or (greenSign shl 15 or (greenExponent shl 10))
                    }
                }
            }
            val greenShort = greenHalf.toShort()

            // Blue component as half float
            val blueBits = blue.toRawBits()
            val blueSign = blueBits ushr 31
            var blueExponent = blueBits ushr 23 and 0xff
            val blueMantissa = 0x7fffff and blueBits
            // Blue's conversion starts from the overflow pattern (exponent 49, mantissa 0) and
            // overwrites it on every other path. It gives the same halves as the red and green
            // code.
            var outExponent = 49
            var outMantissa = 0
            val blueHalf: Int
            if (blueExponent == 255) {
                outMantissa = if (blueMantissa == 0) 0 else 512
                outExponent = 31
                blueHalf = blueSign shl 15 or (outExponent shl 10) or outMantissa
            } else {
                blueExponent -= 112
                if (blueExponent < 31) {
                    if (blueExponent <= 0) {
                        if (blueExponent >= -10) {
                            val shifted = (blueMantissa or 0x800000) shr (1 - blueExponent)
                            outExponent = 0
                            outMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        } else {
                            outExponent = 0
                        }
                        blueHalf = blueSign shl 15 or (outExponent shl 10) or outMantissa
                    } else {
                        outMantissa = blueMantissa shr 13
                        if ((blueBits and 0x1000) != 0) {
                            blueHalf = (blueExponent shl 10 or outMantissa) + 1 or (blueSign shl 15)
                        } else {
                            outExponent = blueExponent
                            blueHalf = blueSign shl 15 or (outExponent shl 10) or outMantissa
                        }
                    }
                } else {
                    blueHalf = blueSign shl 15 or (outExponent shl 10) or outMantissa
                }
            }
            // Alpha is clamped to 0..1 here even though the components are not, and is stored in
            // 10 bits at 6..15. Example: 0.25 gives int(256.25) = 256.
            return (blueHalf.toShort().toLong() and 0xffffL) shl 16 or
                ((redShort.toLong() and 0xffffL) shl 48 or ((greenShort.toLong() and 0xffffL) shl 32)) or
                ((Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL shl 6) or
                (colorSpace.c.toLong() and 0x3fL)
        }

        /**
         * Maps by ordinal. Ordinals 1 and 4 both give PRIVATE, 5 gives null, and unknown ordinals
         * go to tdb.y().
         */
        @JvmStatic
        fun toVisibility(visibility: f4g): qs6? {
            return when (visibility.ordinal) {
                0 -> qs6.INTERNAL
                1 -> qs6.PRIVATE
                2 -> qs6.PROTECTED
                3 -> qs6.PUBLIC
                4 -> qs6.PRIVATE
                5 -> null
                else -> {
                    tdb.y()
                    null
                }
            }
        }

        /**
         * Splits a type's argument list K() across a chain of classifiers, starting at index. Each
         * classifier takes as many arguments as its P() lists. When h() holds, the rest go to its
         * container, if that is an n72, through recursion. A classifier without h() takes all
         * remaining arguments, and a count mismatch is reported through kw3.m.
         */
        @JvmStatic
        fun innerTypeChain(type: c5d, classifier: n72?, index: Int): d88? {
            // A null classifier, or one for which fi4.f holds, ends the chain with null.
            if (classifier != null && !fi4.f(classifier)) {
                val toIndex = classifier.P().size + index
                if (!classifier.h()) {
                    if (toIndex != type.K().size) {
                        kw3.m(classifier)
                    }
                    return d88(classifier, type.K().subList(index, type.K().size), null)
                }
                // Example: with arguments [A, B, C], a classifier with 2 parameters and h() true,
                // and a container with 1 parameter, this level gets [A, B] and the container gets
                // [C].
                val arguments = type.K().subList(index, toIndex)
                val container: if3? = classifier.j_3()
                return d88(classifier, arguments, innerTypeChain(type, if (container is n72) container else null, toIndex))
            }
            return null
        }

        /**
         * Replays path nodes into the Android Path of target. It tracks the current point, the
         * last control point for reflecting smooth curves, and the start of the current subpath
         * for closing. Relative nodes call the Path's r-methods directly; absolute line-like nodes
         * pass their points to target.d, and one absolute node that also starts a subpath passes
         * them to target.e.
         */
        @JvmStatic
        fun toPath(nodes: List<*>, target: w30) {
            val path: Path = target.a
            val fillType = path.fillType
            val evenOdd = Path.FillType.EVEN_ODD
            val isEvenOdd = fillType == evenOdd
            // rewind clears the contours. The fill type read beforehand is applied again, with
            // anything other than EVEN_ODD mapped to WINDING.
            path.rewind()
            path.fillType = if (!isEvenOdd) Path.FillType.WINDING else evenOdd
            // previous starts as the first node itself, or as dn9.c for an empty list, so a smooth
            // curve at index 0 checks its own a or b flag.
            var previous: vn9 = if (nodes.isEmpty()) dn9.c else nodes[0] as vn9
            val size = nodes.size
            var index = 0
            var controlX = 0.0f
            var controlY = 0.0f
            var currentX = 0.0f
            var currentY = 0.0f
            var segmentStartX = 0.0f
            var segmentStartY = 0.0f
            while (index < size) {
                val node = nodes[index] as vn9
                when (node) {
                    is dn9 -> {
                        // Closing moves the current point and the control point back to the
                        // subpath start.
                        path.close()
                        controlX = segmentStartX
                        currentX = controlX
                        controlY = segmentStartY
                        currentY = controlY
                    }
                    is pn9 -> {
                        val dx = node.c
                        currentX += dx
                        val dy = node.d
                        currentY += dy
                        path.rMoveTo(dx, dy)
                        // This relative move starts a new subpath, so its point becomes the target
                        // of the next close.
                        segmentStartX = currentX
                        segmentStartY = currentY
                    }
                    is hn9 -> {
                        currentX = node.c
                        currentY = node.d
                        target.e(currentX, currentY)
                        segmentStartY = currentY
                        segmentStartX = currentX
                    }
                    is on9 -> {
                        val dy = node.d
                        val dx = node.c
                        path.rLineTo(dx, dy)
                        currentX += dx
                        currentY += dy
                    }
                    is gn9 -> {
                        currentY = node.d
                        currentX = node.c
                        target.d(currentX, currentY)
                    }
                    is nn9 -> {
                        val dx = node.c
                        path.rLineTo(dx, 0.0f)
                        currentX += dx
                    }
                    is fn9 -> {
                        currentX = node.c
                        target.d(currentX, currentY)
                    }
                    is tn9 -> {
                        val dy = node.c
                        path.rLineTo(0.0f, dy)
                        currentY += dy
                    }
                    is un9 -> {
                        currentY = node.c
                        target.d(currentX, currentY)
                    }
                    is mn9 -> {
                        path.rCubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
                        controlX = node.e + currentX
                        controlY = node.f + currentY
                        currentX += node.g
                        currentY += node.h
                    }
                    is en9 -> {
                        path.cubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
                        controlX = node.e
                        controlY = node.f
                        currentX = node.g
                        currentY = node.h
                    }
                    is rn9 -> {
                        val reflectX: Float
                        val reflectY: Float
                        // Relative smooth cubic. When previous.a is set, the first control point
                        // is the reflection of the last control point about the current point,
                        // given relative to it. Otherwise the first control point is the current
                        // point, an offset of (0, 0).
                        if (previous.a) {
                            reflectX = currentX - controlX
                            reflectY = currentY - controlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        path.rCubicTo(reflectX, reflectY, node.a(), node.c(), node.b(), node.d())
                        controlX = node.a() + currentX
                        controlY = node.c() + currentY
                        currentX = node.b() + currentX
                        currentY = node.d() + currentY
                    }
                    is jn9 -> {
                        // Absolute form of the same reflection, reusing currentX and currentY to
                        // hold the reflected control point. Example: current (10, 10) with control
                        // (6, 8) gives (14, 12).
                        if (previous.a) {
                            currentX = currentX * 2.0f - controlX
                            currentY = 2.0f * currentY - controlY
                        }
                        path.cubicTo(currentX, currentY, node.a(), node.c(), node.b(), node.d())
                        controlX = node.a()
                        controlY = node.c()
                        currentX = node.b()
                        currentY = node.d()
                    }
                    is qn9 -> {
                        path.rQuadTo(node.a(), node.c(), node.b(), node.d())
                        controlX = node.a() + currentX
                        controlY = node.c() + currentY
                        currentX = node.b() + currentX
                        currentY = node.d() + currentY
                    }
                    is in9 -> {
                        path.quadTo(node.a(), node.c(), node.b(), node.d())
                        controlX = node.a()
                        controlY = node.c()
                        currentX = node.b()
                        currentY = node.d()
                    }
                    is sn9 -> {
                        val reflectX: Float
                        val reflectY: Float
                        // Smooth quadratic uses previous.b instead. The reflected control point
                        // becomes the stored control for the next smooth segment.
                        if (previous.b) {
                            reflectX = currentX - controlX
                            reflectY = currentY - controlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        path.rQuadTo(reflectX, reflectY, node.a(), node.b())
                        controlX = reflectX + currentX
                        controlY = reflectY + currentY
                        currentX = node.a() + currentX
                        currentY = node.b() + currentY
                    }
                    is kn9 -> {
                        if (previous.b) {
                            currentX = currentX * 2.0f - controlX
                            currentY = 2.0f * currentY - controlY
                        }
                        path.quadTo(currentX, currentY, node.a(), node.b())
                        val endX = node.a()
                        val endY = node.b()
                        controlX = currentX
                        currentX = endX
                        controlY = currentY
                        currentY = endY
                    }
                    is ln9 -> {
                        // Relative arc: the end point is the current point plus the node's
                        // offsets, held in controlX and controlY before drawArc.
                        controlX = node.a() + currentX
                        controlY = node.b() + currentY
                        drawArc(
                            target, currentX.toDouble(), currentY.toDouble(), controlX.toDouble(), controlY.toDouble(),
                            node.c().toDouble(), node.e().toDouble(), node.d().toDouble(), node.f(), node.g()
                        )
                        currentX = controlX
                        currentY = controlY
                    }
                    is cn9 -> {
                        drawArc(
                            target, currentX.toDouble(), currentY.toDouble(), node.a().toDouble(), node.b().toDouble(),
                            node.c().toDouble(), node.e().toDouble(), node.d().toDouble(), node.f(), node.g()
                        )
                        controlX = node.a()
                        controlY = node.b()
                        currentX = controlX
                        currentY = controlY
                    }
                    else -> {
                        // An unknown node type goes to tdb.y() and stops the loop, leaving the
                        // path with whatever was added so far.
                        tdb.y()
                        return
                    }
                }
                index++
                previous = node
            }
        }

        /**
         * Converts a Long holding two Ints, one in each half, into one holding the two float bit
         * patterns in the same halves. Example: (3, 4) becomes 0x40400000_40800000.
         */
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            return (packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL or (high shl 32)
        }

        /**
         * Closes a resource after a block. With a cause, the close goes through uy8.A, and any
         * failure is handed to yz8.a together with the cause instead of being thrown from here.
         * Without a cause, close() runs and any exception it throws propagates.
         */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        uy8.A(closeable)
                        return
                    } catch (e: Throwable) {
                        yz8.a(cause, e)
                        return
                    }
                }
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    val service: ExecutorService = closeable
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        service.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else {
                    if (closeable !is MediaDrm) {
                        tdb.o()
                        return
                    }
                    closeable.release()
                }
            }
        }

        /**
         * Copies a JSON array into a list of strings with optString. A null array gives kc4.a
         * instead of a new list.
         */
        @JvmStatic
        fun stringList(array: JSONArray?): List<String> {
            if (array == null) {
                return kc4.a as List<String>
            }
            val list = ArrayList<String>()
            val length = array.length()
            for (i in 0 until length) {
                list.add(array.optString(i))
            }
            return list
        }

        /**
         * Clamps both ends of a range packed as in textRange into 0..max. It returns the same Long
         * when nothing changed. Example: max 10 with (-3, 15) becomes (0, 10).
         */
        @JvmStatic
        fun coerceRange(max: Int, range: Long): Long {
            val start = (range shr 32).toInt()
            var coercedStart = if (start < 0) 0 else start
            if (coercedStart > max) {
                coercedStart = max
            }
            val end = (0xffffffffL and range).toInt()
            val nonNegativeEnd = if (end >= 0) end else 0
            val coercedEnd = if (nonNegativeEnd <= max) nonNegativeEnd else max
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            return textRange(coercedStart, coercedEnd)
        }

        @JvmStatic
        suspend fun collectAll(flow: g25) {
            flow.a(m19.a)
        }

        @JvmStatic
        suspend fun collectLatest(flow: g25, action: bg5) {
            collectAll(vg1.g(s45.b(flow, action), 0))
        }

        /**
         * Alpha-composites foreground over background (source-over). The foreground is first
         * converted into the background's space. The result alpha is fgA + bgA(1 - fgA), and each
         * component is the alpha-weighted sum divided by that alpha. Example: red 1 at alpha 0.5
         * over opaque black gives alpha 1 and red 0.5.
         */
        @JvmStatic
        fun compositeOver(foreground: Long, background: Long): Long {
            val converted = fb2.a(foreground, fb2.e(background))
            val backgroundAlpha = fb2.c(background)
            val foregroundAlpha = fb2.c(converted)
            val remaining = 1.0f - foregroundAlpha
            val alpha = backgroundAlpha * remaining + foregroundAlpha
            val foregroundRed = fb2.g(converted)
            val backgroundRed = fb2.g(background)
            val red = if (alpha == 0.0f) 0.0f else (backgroundRed * backgroundAlpha * remaining + foregroundRed * foregroundAlpha) / alpha
            val foregroundGreen = fb2.f(converted)
            val backgroundGreen = fb2.f(background)
            val green = if (alpha == 0.0f) 0.0f else (backgroundGreen * backgroundAlpha * remaining + foregroundGreen * foregroundAlpha) / alpha
            val foregroundBlue = fb2.d(converted)
            val backgroundBlue = fb2.d(background)
            // Zero alpha yields zero components instead of a division by zero. packColor keeps the
            // result in the background's space without clamping.
            return packColor(
                red,
                green,
                if (alpha != 0.0f) (backgroundBlue * backgroundAlpha * remaining + foregroundBlue * foregroundAlpha) / alpha else 0.0f,
                alpha,
                fb2.e(background)
            )
        }

        /**
         * Lists the type parameters a classifier's constructor sees. These are its own declared
         * P(), plus, when it has h() or sits inside a vo1, the parameters of enclosing classifiers
         * and of the nearest xi8's type constructor. Each captured parameter is wrapped as qs1
         * with the declared count as its offset.
         */
        @JvmStatic
        fun constructorTypeParameters(classifier: n72): List<*> {
            val declared: List<*> = classifier.P()
            if (!classifier.h() && classifier.j_3() !is vo1) {
                return declared
            }
            val parents = fx2.g
            val outerParameters = woc.T0(
                b15(kx4(vw4(woc.J0(woc.N0(parents, classifier), 1), pdd.m), true, pdd.n), pdd.o, apc.a)
            )
            // The nearest xi8 in the parent chain supplies the extra parameters. When none is
            // found, functionParameters falls back to kc4.a.
            val iterator = woc.J0(woc.N0(parents, classifier), 1).iterator()
            var functionParameters: List<*>? = null
            var found: Any? = null
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is xi8) {
                    found = item
                    break
                }
            }
            val function: m72? = found as xi8?
            if (function != null) {
                val typeConstructor: gbf? = function.g()
                if (typeConstructor != null) {
                    functionParameters = typeConstructor.parameters
                }
            }
            if (functionParameters == null) {
                functionParameters = kc4.a as List<*>
            }
            // When nothing was captured, the declared list is returned as is, read again through
            // P().
            if (outerParameters.isEmpty() && functionParameters.isEmpty()) {
                return classifier.P()
            }
            val captured = ab2.e1(outerParameters as Collection<*>, functionParameters as Iterable<*>)
            val result = ArrayList<qs1>(bb2.q0(captured, 10))
            for (parameter in captured as ArrayList<bcf>) {
                val declaredCount = declared.size
                result.add(qs1(parameter, classifier, declaredCount))
            }
            return ab2.e1(declared as Collection<*>, result)
        }

        /**
         * Builds the JVM member signature for a property. It is the field signature when ybf.I
         * reports one; otherwise it is the getter name from mn6.a, a suffix, "()" and the getter's
         * f. Returns null when neither exists.
         */
        @JvmStatic
        fun jvmSignature(property: dx6, container: dr6): String? {
            val fieldSignature: vo6? = ybf.I(property).c
            if (fieldSignature != null) {
                return fieldSignature.toString()
            }
            val getter: io6? = ybf.I(property).b
            var moduleName: String? = null
            if (getter != null) {
                val builder = StringBuilder(mn6.a(getter.e))
                val suffix: String
                if (jl0.b(property) == f4g.INTERNAL && container is tq6) {
                    val module: qw6? = container.P()
                    if (module != null) {
                        moduleName = ybf.F(module).b
                    }
                    // Internal members of a tq6 get "$" plus xs8.a of the module name, or of
                    // "main" when no module name is found.
                    suffix = "\$" + xs8.a(moduleName ?: "main")
                } else if (jl0.b(property) == f4g.PRIVATE && container is vr6) {
                    // Private members of a vr6 get "$" plus the class's simple name when N()
                    // holds, and no suffix otherwise.
                    suffix = if (container.N()) "\$" + container.j().simpleName else ""
                } else {
                    suffix = ""
                }
                return builder.append(suffix).append("()").append(getter.f).toString()
            }
            return null
        }

        /** Appends an elliptical arc as cubic curves. */
        @JvmStatic
        fun drawArc(
            target: w30,
            startX: Double,
            startY: Double,
            endX: Double,
            endY: Double,
            radiusX: Double,
            radiusY: Double,
            rotation: Double,
            isMoreThanHalf: Boolean,
            isPositiveArc: Boolean
        ) {
            // Converts degrees to radians. cos and sin then rotate the endpoints into the
            // ellipse's own axes, and dividing by the radii maps the ellipse onto a unit circle.
            val rotationRad = rotation / 180.0 * 3.141592653589793
            val cosRotation = Math.cos(rotationRad)
            val sinRotation = Math.sin(rotationRad)
            val x0 = (startY * sinRotation + startX * cosRotation) / radiusX
            val y0 = (startY * cosRotation + -startX * sinRotation) / radiusY
            val x1 = (endY * sinRotation + endX * cosRotation) / radiusX
            val y1 = (endY * cosRotation + -endX * sinRotation) / radiusY
            val dx = x0 - x1
            val dy = y0 - y1
            val midX = (x0 + x1) / 2.0
            val midY = (y0 + y1) / 2.0
            val distanceSquared = dy * dy + dx * dx
            // Equal endpoints give no arc, and nothing is drawn.
            if (distanceSquared != 0.0) {
                // On the unit circle, the center lies on the perpendicular through the chord
                // midpoint, offset by sqrt(1/d² - 1/4) times the chord. A negative value means the
                // chord is longer than the diameter 2.
                val discriminant = 1.0 / distanceSquared - 0.25
                if (discriminant < 0.0) {
                    // Radii too small: scale them up and retry
                    val adjust = (Math.sqrt(distanceSquared) / 1.99999).toFloat().toDouble()
                    drawArc(target, startX, startY, endX, endY, radiusX * adjust, radiusY * adjust, rotation, isMoreThanHalf, isPositiveArc)
                    return
                }
                val root = Math.sqrt(discriminant)
                val scaledDx = dx * root
                val scaledDy = root * dy
                val centerX: Double
                val centerY: Double
                // Of the two possible centers, one side of the chord is used when both flags agree
                // and the other when they differ.
                if (isMoreThanHalf == isPositiveArc) {
                    centerX = midX - scaledDy
                    centerY = midY + scaledDx
                } else {
                    centerX = midX + scaledDy
                    centerY = midY - scaledDx
                }
                var startAngle = Math.atan2(y0 - centerY, x0 - centerX)
                var sweep = Math.atan2(y1 - centerY, x1 - centerX) - startAngle
                // Makes the sweep's sign match isPositiveArc by adding or subtracting 2π.
                if (isPositiveArc != sweep >= 0.0) {
                    if (sweep > 0.0) {
                        sweep -= 6.283185307179586
                    } else {
                        sweep += 6.283185307179586
                    }
                }
                // Scales the unit-circle center by the radii and rotates it back into path
                // coordinates.
                val scaledCenterX = centerX * radiusX
                val scaledCenterY = centerY * radiusY
                val arcCenterX = scaledCenterX * cosRotation - scaledCenterY * sinRotation
                val arcCenterY = scaledCenterY * cosRotation + scaledCenterX * sinRotation
                // Each segment spans at most π/4. A sweep of π gives 4 segments, and 100° gives
                // ceil(2.22) = 3.
                val segments = Math.ceil(Math.abs(sweep * 4.0 / 3.141592653589793)).toInt()
                val cosTheta = Math.cos(rotationRad)
                val sinTheta = Math.sin(rotationRad)
                val cosStart = Math.cos(startAngle)
                val sinStart = Math.sin(startAngle)
                val negativeRadiusX = -radiusX
                val negativeRadiusXCos = negativeRadiusX * cosTheta
                val radiusYSin = radiusY * sinTheta
                val negativeRadiusXSin = negativeRadiusX * sinTheta
                val radiusYCos = radiusY * cosTheta
                val step = sweep / segments
                // Derivative of the ellipse point at startAngle, which sets the direction of the
                // first control point.
                var derivativeX = negativeRadiusXCos * sinStart - radiusYSin * cosStart
                var segment = 0
                var derivativeY = cosStart * radiusYCos + sinStart * negativeRadiusXSin
                var pointX = startX
                var pointY = startY
                while (segment < segments) {
                    val endAngle = startAngle + step
                    val sinEnd = Math.sin(endAngle)
                    val cosEnd = Math.cos(endAngle)
                    val nextX = radiusX * cosTheta * cosEnd + arcCenterX - radiusYSin * sinEnd
                    val nextY = radiusYCos * sinEnd + (radiusX * sinTheta * cosEnd + arcCenterY)
                    val nextDerivativeX = negativeRadiusXCos * sinEnd - radiusYSin * cosEnd
                    val nextDerivativeY = cosEnd * radiusYCos + sinEnd * negativeRadiusXSin
                    val delta = endAngle - startAngle
                    val tan = Math.tan(delta / 2.0)
                    // Cubic approximation factor for an elliptical arc of angle delta. Each
                    // control point lies alpha times the tangent away from its end of the segment.
                    val alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * Math.sin(delta) / 3.0
                    target.a.cubicTo(
                        (derivativeX * alpha + pointX).toFloat(),
                        (derivativeY * alpha + pointY).toFloat(),
                        (nextX - alpha * nextDerivativeX).toFloat(),
                        (nextY - alpha * nextDerivativeY).toFloat(),
                        nextX.toFloat(),
                        nextY.toFloat()
                    )
                    // Each segment's end becomes the next segment's start, and its derivative
                    // carries over as the new start tangent.
                    pointX = nextX
                    segment++
                    startAngle = endAngle
                    derivativeY = nextDerivativeY
                    derivativeX = nextDerivativeX
                    pointY = nextY
                }
            }
        }

        /**
         * A collector that is an rie makes this throw the exception held in its a instead of
         * collecting. Otherwise flow.a runs with the collector.
         */
        @JvmStatic
        suspend fun emitAll(collector: i25, flow: g25) {
            if (collector is rie) {
                throw collector.a
            }
            flow.a(collector)
        }

        /**
         * True when the configuration from node.k() lacks the qnc.j key.
         */
        @JvmStatic
        fun isUnmarked(node: mnc): Boolean {
            val configuration: SemanticsConfiguration = node.k()
            val key: wnc = qnc.j
            return !configuration.a.c(key)
        }

        /**
         * True when a selected value exists and the role is absent or its a is not 4. Otherwise
         * true only when a toggle state is present.
         */
        @JvmStatic
        fun hasToggleState(node: mnc): Boolean {
            val configuration: SemanticsConfiguration = node.d
            val toggleKey: wnc = qnc.K
            val toggleState = configuration.a.g(toggleKey) as sle?
            val properties: vq8 = node.d.a
            val role = properties.g(qnc.z) as hgb?
            val hasToggle = toggleState != null
            val selected = properties.g(qnc.J) as Boolean?
            if (selected != null && (role == null || role.a != 4)) {
                return true
            }
            return hasToggle
        }

        /**
         * Derives the spoken state of a node. A description already set under qnc.b is kept. Only
         * when none is set are strings added for toggle state (ordinals 0 and 1 also need role a
         * == 2), for selection (role a not 4) and for progress. Editable nodes end differently:
         * the description becomes a string only when content description, text and editable text
         * are all empty, and null otherwise.
         */
        @JvmStatic
        fun stateDescription(node: mnc, resources: Resources): String? {
            val configuration: SemanticsConfiguration = node.d
            val unmerged: SemanticsConfiguration = node.d
            val stateKey: wnc = qnc.b
            var description: Any? = configuration.a.g(stateKey)
            var emptyDescription: String? = null
            val properties: vq8 = unmerged.a
            val toggleState = properties.g(qnc.K) as sle?
            val role = properties.g(qnc.z) as hgb?
            if (toggleState != null) {
                // An unknown toggle ordinal goes to tdb.y() and returns null at once.
                when (toggleState.ordinal) {
                    0 -> if (role != null && role.a == 2 && description == null) {
                        description = resources.getString(2131953386)
                    }
                    1 -> if (role != null && role.a == 2 && description == null) {
                        description = resources.getString(2131953385)
                    }
                    2 -> if (description == null) {
                        description = resources.getString(2131952422)
                    }
                    else -> {
                        tdb.y()
                        return null
                    }
                }
            }
            val selected = properties.g(qnc.J) as Boolean?
            if (selected != null) {
                if ((role == null || role.a != 4) && description == null) {
                    description = if (selected) {
                        resources.getString(2131953346)
                    } else {
                        resources.getString(2131952872)
                    }
                }
            }
            val progress = properties.g(qnc.c) as dha?
            if (progress != null) {
                // dha.c is handled on its own and gets a fixed string instead of a percentage.
                if (progress !== dha.c) {
                    if (description == null) {
                        val range = progress.b as p92
                        var fraction: Float
                        // The fraction is the value minus range.b(), divided by range.a() minus
                        // range.b(). An empty range gives 0, and the result is clamped to 0..1.
                        if ((range.a() as Number).toFloat() - (range.b() as Number).toFloat() == 0.0f) {
                            fraction = 0.0f
                        } else {
                            fraction = (progress.a - (range.b() as Number).toFloat()) /
                                ((range.a() as Number).toFloat() - (range.b() as Number).toFloat())
                        }
                        if (fraction < 0.0f) {
                            fraction = 0.0f
                        }
                        if (fraction > 1.0f) {
                            fraction = 1.0f
                        }
                        // 0 and 1 map exactly to 0 and 100. Values in between are rounded and
                        // passed through jh6.w with bounds 1 and 99. Example: a value of 50 in
                        // 0..200 gives 0.25, so 25.
                        description = resources.getString(
                            2131953468,
                            if (fraction == 0.0f) 0 else if (fraction == 1.0f) 100 else jh6.w(Math.round(fraction * 100.0f), 1, 99)
                        )
                    }
                } else if (description == null) {
                    description = resources.getString(2131952421)
                }
            }
            val editableKey: wnc = qnc.G
            if (properties.c(editableKey)) {
                // A copy of the node built with flag true supplies the configuration that the
                // emptiness checks read.
                val merged: vq8 = mnc(node.a, true, node.c, unmerged).k().a
                val contentDescription = merged.g(qnc.a) as Collection<*>?
                if (contentDescription == null || contentDescription.isEmpty()) {
                    val text = merged.g(qnc.C) as Collection<*>?
                    if (text == null || text.isEmpty()) {
                        val editableText = merged.g(editableKey) as CharSequence?
                        if (editableText == null || editableText.length == 0) {
                            emptyDescription = resources.getString(2131953384)
                        }
                    }
                }
                // This overwrite replaces any description set above for editable nodes, with null
                // unless all three checks found nothing.
                description = emptyDescription
            }
            return description as String?
        }

        /**
         * Prefers the editable text; otherwise returns the first element of the qnc.C text list,
         * or null when there is none.
         */
        @JvmStatic
        fun textOf(node: mnc): fb0? {
            val configuration: SemanticsConfiguration = node.d
            val editableKey: wnc = qnc.G
            var text: fb0? = null
            val editableText = configuration.a.g(editableKey) as fb0?
            val unmerged: SemanticsConfiguration = node.d
            val textKey: wnc = qnc.C
            val texts = unmerged.a.g(textKey) as List<*>?
            if (texts != null) {
                text = ab2.L0(texts) as fb0?
            }
            if (editableText == null) {
                return text
            }
            return editableText
        }

        /**
         * Returns the cached process name. On API 28 and up it asks Application.getProcessName.
         * Older versions read the first line of /proc/<pid>/cmdline and trim it. A failed read
         * caches null, so it is tried again on the next call.
         */
        @JvmStatic
        fun getProcessName(): String? {
            val cached = processName
            if (cached == null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName()
                    return processName
                }
                var currentPid = pid
                if (currentPid == 0) {
                    currentPid = Process.myPid()
                    pid = currentPid
                }
                var name: String? = null
                if (currentPid > 0) {
                    var reader: BufferedReader? = null
                    try {
                        // 14 is the length of "/proc/" plus "/cmdline". Example: pid 12345 gives
                        // capacity 19, exactly the length of the path.
                        val capacity = currentPid.toString().length + 14
                        val path = StringBuilder(capacity).append("/proc/").append(currentPid).append("/cmdline").toString()
                        // Disk reads are allowed only while the file is opened. The previous
                        // policy comes back in finally even if opening fails, and the later
                        // readLine runs under the caller's own policy.
                        val policy = StrictMode.allowThreadDiskReads()
                        val opened: BufferedReader
                        try {
                            opened = BufferedReader(FileReader(path))
                        } finally {
                            StrictMode.setThreadPolicy(policy)
                        }
                        reader = opened
                        val line = opened.readLine()
                        // The line is passed to owa.m before it is trimmed.
                        owa.m(line)
                        name = line.trim()
                    } catch (e: IOException) {
                    } finally {
                        // y44.h receives the reader, which is still null when opening failed.
                        y44.h(reader)
                    }
                }
                processName = name
                return name
            }
            return cached
        }
    }

    /**
     * Each concrete subclass reports this; CoreUtils itself has no implementation.
     */
    abstract fun isAvailable(): Boolean

    /**
     * Supplied by each subclass, alongside isAvailable.
     */
    abstract fun isActive(): Boolean
}
