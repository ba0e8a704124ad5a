/*
 * Static builders that turn a badge kind or badge size into pixel dimension objects, using screen
 * density, dimension resources and integer resources. createSizeSpec resolves fixed dp values
 * through FragmentUtils.resolveInt. The other two builders pick values by the ordinal of
 * BadgeSize, so reordering that enum changes which sizes apply. An ordinal outside 0 to 10 reaches
 * throwNoWhenBranchMatched.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.LinearInterpolator;

public abstract class ProgressIndicatorSpecs {
    /**
     * One linear animation spec shared by all callers.
     */
    public static final AnimationSpec linearSpec = new AnimationSpec(new LinearInterpolator());

    public static AvatarColorScheme createSizeSpec(Context context, BadgeKind kind) {
        kind.getClass();

        // Text kinds get 84 and 101, and other kinds 81 and 60; every resolveInt call gets the
        // same false flag.
        int widthDp = kind instanceof TextKind ? 84 : 81;
        boolean applyStyle = false;

        int containerSizePx = FragmentUtils.resolveInt(context, widthDp, applyStyle);

        int contentHeightDp = 60;
        if (kind instanceof TextKind) {
            contentHeightDp = 101;
        }

        int contentHeightPx = FragmentUtils.resolveInt(context, contentHeightDp, applyStyle);
        int containerPaddingPx = FragmentUtils.resolveInt(context, 4, applyStyle);

        int contentPaddingDp = 84;
        int borderRadiusPx = FragmentUtils.resolveInt(context, contentPaddingDp, applyStyle);

        // Example: a TextKind yields resolved 84 as the container size, and resolved 101, 4 and 84
        // inside the palette.
        ContainerPalette sizeSpec = new ContainerPalette(contentHeightPx, containerPaddingPx, borderRadiusPx);

        return new AvatarColorScheme(containerSizePx, sizeSpec);
    }

    public static SizeStyle createIndicatorSpec(Resources res, BadgeSize sizeEnum, BadgeShape shape) {
        sizeEnum.getClass();
        shape.getClass();
        float density = res.getDisplayMetrics().density;
        int iconSizeDp;
        switch (sizeEnum.ordinal()) {
            case 0:
            case 1:
            case 2:
                iconSizeDp = 64;
                break;
            case 3:
                iconSizeDp = 40;
                break;
            case 4:
            case 5:
            case 6:
                iconSizeDp = 32;
                break;
            case 7:
            case 8:
                iconSizeDp = 24;
                break;
            case 9:
                iconSizeDp = 20;
                break;
            case 10:
                iconSizeDp = 16;
                break;
            default:
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
        }
        // The icon size scales dp by density; for example, ordinal 3 at density 2.0 gives 80 px.
        float iconSizePx = iconSizeDp * density;
        float radius;
        if (shape == BadgeShape.CIRCLE) {
            // Circles use half the size in pixels, while other shapes read a dimension resource
            // chosen by ordinal.
            radius = (sizeEnum.getSize() * density) / 2.0f;
        } else {
            int dimRes;
            switch (sizeEnum.ordinal()) {
                case 0:
                case 1:
                    dimRes = 2131165306;
                    break;
                case 2:
                    dimRes = 2131165302;
                    break;
                case 3:
                case 4:
                    dimRes = 2131165300;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    dimRes = 2131165298;
                    break;
                case 9:
                case 10:
                    dimRes = 2131165311;
                    break;
                default:
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
            }
            radius = res.getDimension(dimRes);
        }
        // Example: a getSize() of 40 at density 1.5 gives size1 of 60 px and size2 of 3 px.
        float size1 = sizeEnum.getSize() * density;
        float size2 = 2.0f * density;
        IconContent iconContent = new IconContent(iconSizePx);
        ShapeSpec iconSpec = new ShapeSpec(size1, radius, size2);
        return new SizeStyle(iconContent, iconSpec);
    }

    public static CircularSpec createCircularSpec(Resources resources, BadgeSize size) {
        size.getClass();
        ProgressTextSpec textStyle = SharedUiKt.createTextStyle(resources, UiHelpers5.smallIconRes);
        float smallSize;
        switch (size.ordinal()) {
            case 0:
            case 1:
            case 2:
                smallSize = resources.getDimension(2131165493);
                break;
            case 3:
                smallSize = resources.getDimension(2131165490);
                break;
            case 4:
            case 5:
            case 6:
                smallSize = resources.getDimension(2131165488);
                break;
            case 7:
            case 8:
                smallSize = resources.getDimension(2131165486);
                break;
            case 9:
                smallSize = resources.getDimension(2131165485);
                break;
            case 10:
                smallSize = resources.getDimension(2131165483);
                break;
            default:
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
        }
        // Integer resources are read as whole numbers and widened to float.
        float strokeWidth = resources.getInteger(2131492878);
        float iconTextPadding = resources.getInteger(2131492880);
        // The padding is 90% of the chosen size; for example, 20 px gives 18 px.
        float padding = smallSize * 0.9f;
        // Only the text colour comes from textStyle; the other values are fixed or computed above.
        ProgressTextSpec circleSpec = new ProgressTextSpec(smallSize, padding, strokeWidth, iconTextPadding, textStyle.textColor, 2131296273, 0.0f, false);
        return new CircularSpec(circleSpec);
    }
}
