/*
 * Holds one view's layout, motion, style and transform settings with fixed defaults, and moves
 * layout values between this holder and a ConstraintParams object. applyLayoutParams fills the
 * layout part from params and sets id. saveTo writes the layout part back and then calls validate
 * on the target. clone builds a fresh instance, so every constructor default applies, and then
 * copies selected fields across. Only the layout part takes part in the params round trip.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSpec {
    /**
     * This field is public and can be reassigned. The constructor gives it an empty HashMap, and
     * clone does not copy it, so a copy starts with its own empty map.
     */
    public HashMap customAttributes;
    /**
     * Set by applyLayoutParams and carried over by clone; the constructor leaves it at 0.
     */
    public int id;
    /**
     * The four parts are final, so each instance keeps the same part objects for its whole life.
     * applyLayoutParams and clone write into these objects in place.
     */
    public final StyleAttributes motion;
    public final MotionSpec propertySet;
    public final LayoutSpec layout;
    public final TransformSpec transform;

    /**
     * Each part is filled before it is assigned to its field. clone relies on these values for
     * every field it does not copy, so changing a default here also changes what copies get.
     */
    public ConstraintSpec() {
        StyleAttributes motionVar = new StyleAttributes();
        motionVar.type = 0;
        motionVar.count = 0;
        motionVar.scale = 1.0f;
        // NaN differs from every real value, including 0, so an explicit 0 can still be told apart
        // from this default.
        motionVar.offset = Float.NaN;
        this.motion = motionVar;
        MotionSpec propertySetVar = new MotionSpec();
        // The integer properties of this part start at -1, except animateCircleAngleTo at 0. The
        // quantize interpolator starts null with an id of -1.
        propertySetVar.animateRelativeTo = -1;
        propertySetVar.animateCircleAngleTo = 0;
        propertySetVar.pathMotionArc = -1;
        propertySetVar.motionStagger = Float.NaN;
        propertySetVar.pathRotate = Float.NaN;
        propertySetVar.quantizePhase = Float.NaN;
        propertySetVar.quantizeSteps = -1;
        propertySetVar.quantizeInterpolator = null;
        propertySetVar.quantizeInterpolatorId = -1;
        this.propertySet = propertySetVar;
        LayoutSpec layoutVar = new LayoutSpec();
        layoutVar.isGuideline = false;
        layoutVar.guideBegin = -1;
        layoutVar.guideEnd = -1;
        layoutVar.guidePercent = -1.0f;
        layoutVar.guidelineUseRtl = true;
        // Every constraint target from leftToLeft through endToEnd starts at -1. applyLayoutParams
        // and saveTo copy that value unchanged.
        layoutVar.leftToLeft = -1;
        layoutVar.leftToRight = -1;
        layoutVar.rightToLeft = -1;
        layoutVar.rightToRight = -1;
        layoutVar.topToTop = -1;
        layoutVar.topToBottom = -1;
        layoutVar.bottomToTop = -1;
        layoutVar.bottomToBottom = -1;
        layoutVar.baselineToBaseline = -1;
        layoutVar.baselineToTop = -1;
        layoutVar.baselineToBottom = -1;
        layoutVar.startToEnd = -1;
        layoutVar.startToStart = -1;
        layoutVar.endToStart = -1;
        layoutVar.endToEnd = -1;
        // Both biases start at 0.5f, halfway between 0 and 1.
        layoutVar.horizontalBias = 0.5f;
        layoutVar.verticalBias = 0.5f;
        layoutVar.dimensionRatio = null;
        layoutVar.circleConstraint = -1;
        layoutVar.circleRadius = 0;
        layoutVar.circleAngle = 0.0f;
        layoutVar.editorAbsoluteX = -1;
        layoutVar.editorAbsoluteY = -1;
        layoutVar.orientation = -1;
        layoutVar.leftMargin = 0;
        layoutVar.rightMargin = 0;
        layoutVar.topMargin = 0;
        layoutVar.bottomMargin = 0;
        layoutVar.endMargin = 0;
        layoutVar.startMargin = 0;
        layoutVar.baselineMargin = 0;
        // The seven gone margins start at Integer.MIN_VALUE while ordinary margins start at 0, so
        // a gone margin of 0 set by a caller differs from the default.
        layoutVar.goneLeftMargin = Integer.MIN_VALUE;
        layoutVar.goneTopMargin = Integer.MIN_VALUE;
        layoutVar.goneRightMargin = Integer.MIN_VALUE;
        layoutVar.goneBottomMargin = Integer.MIN_VALUE;
        layoutVar.goneEndMargin = Integer.MIN_VALUE;
        layoutVar.goneStartMargin = Integer.MIN_VALUE;
        layoutVar.goneBaselineMargin = Integer.MIN_VALUE;
        // Weights start at -1.0f and percent sizes at 1.0f. Chain styles, default sizes and the
        // min and max sizes start at 0.
        layoutVar.verticalWeight = -1.0f;
        layoutVar.horizontalWeight = -1.0f;
        layoutVar.horizontalChainStyle = 0;
        layoutVar.verticalChainStyle = 0;
        layoutVar.defaultWidth = 0;
        layoutVar.defaultHeight = 0;
        layoutVar.maxWidth = 0;
        layoutVar.maxHeight = 0;
        layoutVar.minWidth = 0;
        layoutVar.minHeight = 0;
        layoutVar.percentWidth = 1.0f;
        layoutVar.percentHeight = 1.0f;
        // The barrier and helper fields are untouched by applyLayoutParams and saveTo, so clone is
        // the only method here that carries them from one instance to another.
        layoutVar.barrierDirection = -1;
        layoutVar.barrierMargin = 0;
        layoutVar.helperType = -1;
        layoutVar.constrainedWidth = false;
        layoutVar.constrainedHeight = false;
        layoutVar.barrierAllowsGoneWidgets = true;
        layoutVar.wrapBehavior = 0;
        this.layout = layoutVar;
        TransformSpec transformVar = new TransformSpec();
        transformVar.rotation = 0.0f;
        transformVar.rotationX = 0.0f;
        transformVar.rotationY = 0.0f;
        // Scale factors start at 1.0f and pivots at NaN, with pivotTarget at -1. Rotations,
        // translations and elevation start at 0, and applyElevation starts false.
        transformVar.scaleX = 1.0f;
        transformVar.scaleY = 1.0f;
        transformVar.pivotX = Float.NaN;
        transformVar.pivotY = Float.NaN;
        transformVar.pivotTarget = -1;
        transformVar.translationX = 0.0f;
        transformVar.translationY = 0.0f;
        transformVar.translationZ = 0.0f;
        transformVar.applyElevation = false;
        transformVar.elevation = 0.0f;
        this.transform = transformVar;
        this.customAttributes = new HashMap();
    }

    /**
     * Overwrites id and the layout fields with values from params. isGuideline, guidelineUseRtl,
     * the barrier fields, helperType, the reference ids and the other three parts keep their
     * current values.
     */
    public static void applyLayoutParams(ConstraintSpec constraintSet, int id, ConstraintParams params) {
        constraintSet.id = id;
        LayoutSpec layout = constraintSet.layout;
        layout.leftToLeft = params.leftToLeft;
        layout.leftToRight = params.leftToRight;
        layout.rightToLeft = params.rightToLeft;
        layout.rightToRight = params.rightToRight;
        layout.topToTop = params.topToTop;
        layout.topToBottom = params.topToBottom;
        layout.bottomToTop = params.bottomToTop;
        layout.bottomToBottom = params.bottomToBottom;
        layout.baselineToBaseline = params.baselineToBaseline;
        layout.baselineToTop = params.baselineToTop;
        layout.baselineToBottom = params.baselineToBottom;
        layout.startToEnd = params.startToEnd;
        layout.startToStart = params.startToStart;
        layout.endToStart = params.endToStart;
        layout.endToEnd = params.endToEnd;
        layout.horizontalBias = params.horizontalBias;
        layout.verticalBias = params.verticalBias;
        layout.dimensionRatio = params.dimensionRatio;
        layout.circleConstraint = params.circleConstraint;
        layout.circleRadius = params.circleRadius;
        layout.circleAngle = params.circleAngle;
        layout.editorAbsoluteX = params.editorAbsoluteX;
        layout.editorAbsoluteY = params.editorAbsoluteY;
        layout.orientation = params.orientation;
        layout.guidePercent = params.guidePercent;
        layout.guideBegin = params.guideBegin;
        layout.guideEnd = params.guideEnd;
        // width and height get no value in the constructor, so they hold the field's own initial
        // value until this method or clone sets them.
        layout.width = params.width;
        layout.height = params.height;
        layout.leftMargin = params.leftMargin;
        layout.rightMargin = params.rightMargin;
        layout.topMargin = params.topMargin;
        layout.bottomMargin = params.bottomMargin;
        layout.baselineMargin = params.baselineMargin;
        layout.verticalWeight = params.verticalWeight;
        layout.horizontalWeight = params.horizontalWeight;
        layout.verticalChainStyle = params.verticalChainStyle;
        layout.horizontalChainStyle = params.horizontalChainStyle;
        layout.constrainedWidth = params.constrainedWidth;
        layout.constrainedHeight = params.constrainedHeight;
        layout.defaultWidth = params.defaultWidth;
        layout.defaultHeight = params.defaultHeight;
        layout.maxWidth = params.maxWidth;
        layout.maxHeight = params.maxHeight;
        layout.minWidth = params.minWidth;
        layout.minHeight = params.minHeight;
        layout.percentWidth = params.percentWidth;
        layout.percentHeight = params.percentHeight;
        layout.constraintTag = params.constraintTag;
        layout.goneTopMargin = params.goneTopMargin;
        layout.goneBottomMargin = params.goneBottomMargin;
        layout.goneLeftMargin = params.goneLeftMargin;
        layout.goneRightMargin = params.goneRightMargin;
        layout.goneStartMargin = params.goneStartMargin;
        layout.goneEndMargin = params.goneEndMargin;
        layout.goneBaselineMargin = params.goneBaselineMargin;
        layout.wrapBehavior = params.wrapBehavior;
        // End and start margins come from the getter methods rather than from fields like the
        // other margins. They are read after all the direct copies.
        layout.endMargin = params.getMarginEnd();
        layout.startMargin = params.getMarginStart();
    }

    /**
     * Writes the layout part into target. Target fields not assigned below keep their current
     * values, and motion, propertySet and transform are not involved.
     */
    public final void saveTo(ConstraintParams target) {
        LayoutSpec layout = this.layout;
        target.leftToLeft = layout.leftToLeft;
        target.leftToRight = layout.leftToRight;
        target.rightToLeft = layout.rightToLeft;
        target.rightToRight = layout.rightToRight;
        target.topToTop = layout.topToTop;
        target.topToBottom = layout.topToBottom;
        target.bottomToTop = layout.bottomToTop;
        target.bottomToBottom = layout.bottomToBottom;
        target.baselineToBaseline = layout.baselineToBaseline;
        target.baselineToTop = layout.baselineToTop;
        target.baselineToBottom = layout.baselineToBottom;
        target.startToEnd = layout.startToEnd;
        target.startToStart = layout.startToStart;
        target.endToStart = layout.endToStart;
        target.endToEnd = layout.endToEnd;
        target.leftMargin = layout.leftMargin;
        target.rightMargin = layout.rightMargin;
        target.topMargin = layout.topMargin;
        target.bottomMargin = layout.bottomMargin;
        target.goneStartMargin = layout.goneStartMargin;
        target.goneEndMargin = layout.goneEndMargin;
        target.goneTopMargin = layout.goneTopMargin;
        target.goneBottomMargin = layout.goneBottomMargin;
        target.horizontalBias = layout.horizontalBias;
        target.verticalBias = layout.verticalBias;
        target.circleConstraint = layout.circleConstraint;
        target.circleRadius = layout.circleRadius;
        target.circleAngle = layout.circleAngle;
        target.dimensionRatio = layout.dimensionRatio;
        target.editorAbsoluteX = layout.editorAbsoluteX;
        target.editorAbsoluteY = layout.editorAbsoluteY;
        target.verticalWeight = layout.verticalWeight;
        target.horizontalWeight = layout.horizontalWeight;
        target.verticalChainStyle = layout.verticalChainStyle;
        target.horizontalChainStyle = layout.horizontalChainStyle;
        target.constrainedWidth = layout.constrainedWidth;
        target.constrainedHeight = layout.constrainedHeight;
        target.defaultWidth = layout.defaultWidth;
        target.defaultHeight = layout.defaultHeight;
        target.maxWidth = layout.maxWidth;
        target.maxHeight = layout.maxHeight;
        target.minWidth = layout.minWidth;
        target.minHeight = layout.minHeight;
        target.percentWidth = layout.percentWidth;
        target.percentHeight = layout.percentHeight;
        target.orientation = layout.orientation;
        target.guidePercent = layout.guidePercent;
        target.guideBegin = layout.guideBegin;
        target.guideEnd = layout.guideEnd;
        target.width = layout.width;
        target.height = layout.height;
        String tag = layout.constraintTag;
        // A null tag skips the assignment, so the target keeps whatever tag it already had instead
        // of being cleared.
        if (tag != null) {
            target.constraintTag = tag;
        }
        target.wrapBehavior = layout.wrapBehavior;

        // Start and end margins go through setters after all the field copies. validate runs last,
        // so it sees the finished values.
        target.setMarginStart(layout.startMargin);
        target.setMarginEnd(layout.endMargin);
        target.validate();
    }

    @Override
    public final Object clone() {
        // Because this starts from a new instance, any field not copied below keeps the
        // constructor default rather than this instance's value. For example, quantizeSteps stays
        // -1 and quantizePhase stays NaN even if they were changed here. No Object.clone call is
        // made, so no Cloneable check applies.
        ConstraintSpec copy = new ConstraintSpec();
        LayoutSpec srcLayout = this.layout;
        copy.layout.isGuideline = srcLayout.isGuideline;
        copy.layout.width = srcLayout.width;
        copy.layout.height = srcLayout.height;
        copy.layout.guideBegin = srcLayout.guideBegin;
        copy.layout.guideEnd = srcLayout.guideEnd;
        copy.layout.guidePercent = srcLayout.guidePercent;
        copy.layout.guidelineUseRtl = srcLayout.guidelineUseRtl;
        copy.layout.leftToLeft = srcLayout.leftToLeft;
        copy.layout.leftToRight = srcLayout.leftToRight;
        copy.layout.rightToLeft = srcLayout.rightToLeft;
        copy.layout.rightToRight = srcLayout.rightToRight;
        copy.layout.topToTop = srcLayout.topToTop;
        copy.layout.topToBottom = srcLayout.topToBottom;
        copy.layout.bottomToTop = srcLayout.bottomToTop;
        copy.layout.bottomToBottom = srcLayout.bottomToBottom;
        copy.layout.baselineToBaseline = srcLayout.baselineToBaseline;
        copy.layout.baselineToTop = srcLayout.baselineToTop;
        copy.layout.baselineToBottom = srcLayout.baselineToBottom;
        copy.layout.startToEnd = srcLayout.startToEnd;
        copy.layout.startToStart = srcLayout.startToStart;
        copy.layout.endToStart = srcLayout.endToStart;
        copy.layout.endToEnd = srcLayout.endToEnd;
        copy.layout.horizontalBias = srcLayout.horizontalBias;
        copy.layout.verticalBias = srcLayout.verticalBias;
        copy.layout.dimensionRatio = srcLayout.dimensionRatio;
        copy.layout.circleConstraint = srcLayout.circleConstraint;
        copy.layout.circleRadius = srcLayout.circleRadius;
        copy.layout.circleAngle = srcLayout.circleAngle;
        copy.layout.editorAbsoluteX = srcLayout.editorAbsoluteX;
        copy.layout.editorAbsoluteY = srcLayout.editorAbsoluteY;
        copy.layout.orientation = srcLayout.orientation;
        copy.layout.leftMargin = srcLayout.leftMargin;
        copy.layout.rightMargin = srcLayout.rightMargin;
        copy.layout.topMargin = srcLayout.topMargin;
        copy.layout.bottomMargin = srcLayout.bottomMargin;
        copy.layout.endMargin = srcLayout.endMargin;
        copy.layout.startMargin = srcLayout.startMargin;
        copy.layout.baselineMargin = srcLayout.baselineMargin;
        copy.layout.goneLeftMargin = srcLayout.goneLeftMargin;
        copy.layout.goneTopMargin = srcLayout.goneTopMargin;
        copy.layout.goneRightMargin = srcLayout.goneRightMargin;
        copy.layout.goneBottomMargin = srcLayout.goneBottomMargin;
        copy.layout.goneEndMargin = srcLayout.goneEndMargin;
        copy.layout.goneStartMargin = srcLayout.goneStartMargin;
        copy.layout.goneBaselineMargin = srcLayout.goneBaselineMargin;
        copy.layout.verticalWeight = srcLayout.verticalWeight;
        copy.layout.horizontalWeight = srcLayout.horizontalWeight;
        copy.layout.horizontalChainStyle = srcLayout.horizontalChainStyle;
        copy.layout.verticalChainStyle = srcLayout.verticalChainStyle;
        copy.layout.defaultWidth = srcLayout.defaultWidth;
        copy.layout.defaultHeight = srcLayout.defaultHeight;
        copy.layout.maxWidth = srcLayout.maxWidth;
        copy.layout.maxHeight = srcLayout.maxHeight;
        copy.layout.minWidth = srcLayout.minWidth;
        copy.layout.minHeight = srcLayout.minHeight;
        copy.layout.percentWidth = srcLayout.percentWidth;
        copy.layout.percentHeight = srcLayout.percentHeight;
        copy.layout.barrierDirection = srcLayout.barrierDirection;
        copy.layout.barrierMargin = srcLayout.barrierMargin;
        copy.layout.helperType = srcLayout.helperType;
        // constraintTag is a String, so sharing the reference is enough; Java strings cannot
        // change.
        copy.layout.constraintTag = srcLayout.constraintTag;
        // Reference ids are copied only when they are not given as an id string
        int[] referenceIds = srcLayout.referenceIds;
        if ((referenceIds != null) && (srcLayout.referenceIdString == null)) {
            // For example, referenceIds {4, 7} with no id string gives the copy a new array {4,
            // 7}, so writing into one array leaves the other alone. When an id string is set, the
            // copy's array is null and only the string carries over.
            copy.layout.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        } else {
            copy.layout.referenceIds = null;
        }
        copy.layout.referenceIdString = srcLayout.referenceIdString;
        copy.layout.constrainedWidth = srcLayout.constrainedWidth;
        copy.layout.constrainedHeight = srcLayout.constrainedHeight;
        copy.layout.barrierAllowsGoneWidgets = srcLayout.barrierAllowsGoneWidgets;
        copy.layout.wrapBehavior = srcLayout.wrapBehavior;

        MotionSpec srcPropertySet = this.propertySet;
        copy.propertySet.animateRelativeTo = srcPropertySet.animateRelativeTo;
        copy.propertySet.pathMotionArc = srcPropertySet.pathMotionArc;
        copy.propertySet.pathRotate = srcPropertySet.pathRotate;
        copy.propertySet.motionStagger = srcPropertySet.motionStagger;

        StyleAttributes srcMotion = this.motion;
        copy.motion.type = srcMotion.type;
        copy.motion.scale = srcMotion.scale;
        copy.motion.offset = srcMotion.offset;
        copy.motion.count = srcMotion.count;

        TransformSpec srcTransform = this.transform;
        copy.transform.rotation = srcTransform.rotation;
        copy.transform.rotationX = srcTransform.rotationX;
        copy.transform.rotationY = srcTransform.rotationY;
        copy.transform.scaleX = srcTransform.scaleX;
        copy.transform.scaleY = srcTransform.scaleY;
        copy.transform.pivotX = srcTransform.pivotX;
        copy.transform.pivotY = srcTransform.pivotY;
        copy.transform.pivotTarget = srcTransform.pivotTarget;
        copy.transform.translationX = srcTransform.translationX;
        copy.transform.translationY = srcTransform.translationY;
        copy.transform.translationZ = srcTransform.translationZ;
        copy.transform.applyElevation = srcTransform.applyElevation;
        copy.transform.elevation = srcTransform.elevation;
        copy.id = this.id;
        // The declared return type is Object, so callers cast the result back to ConstraintSpec.
        return copy;
    }
}
