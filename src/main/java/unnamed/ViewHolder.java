package unnamed;

import android.view.View;

public final class ViewHolder extends BaseViewHolder {
    public final LazyValue lazyContent;

    public ViewHolder(View view) {
        super(view);
        ViewInitializer viewInitializer = new ViewInitializer(view, (byte) 1);
        this.lazyContent = EnumSerializers.lazyOf(LazyMode.NONE, viewInitializer);
    }
}
