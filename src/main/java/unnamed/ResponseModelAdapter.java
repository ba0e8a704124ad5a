package unnamed;

public final class ResponseModelAdapter extends ModifierNode implements ParentDataSupplier {
    public AlignmentValue source;

    @Override
    public final Object modifyParentData(DensityConverter densityConverter, Object obj) {
        LayoutChildData childData;
        if (obj instanceof LayoutChildData) {
            childData = (LayoutChildData) obj;
        } else {
            childData = null;
        }
        if (childData == null) {
            childData = new LayoutChildData();
        }
        AlignmentValue source = this.source;
        childData.crossAxis = new CrossAxisAlignmentNode(source);
        return childData;
    }

}
