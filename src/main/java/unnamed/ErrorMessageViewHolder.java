package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.renritec.app.R;

/**
 * Footer holder of LoaderAdapter over item_error_footer_tv: the error's title, the message built
 * from retry_button_message and the retry button. Written from its caller (no file held it); the
 * view ids follow ButtonViewHolder's R.id.button.
 */
public final class ErrorMessageViewHolder extends ItemHolder {

    public final TextView title;

    public final TextView message;

    public final View retryButton;

    public ErrorMessageViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.message = itemView.findViewById(R.id.message);
        this.retryButton = itemView.findViewById(R.id.button);
    }
}
