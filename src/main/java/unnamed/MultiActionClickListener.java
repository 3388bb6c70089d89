/*
 * Click handler whose action is picked by kind; its four untyped arguments are cast by the chosen
 * branch. Only kind 1 has an action, so any other value does nothing. For kind 1 the arguments are
 * an input field, an activity, a text view and a dialog. The field's text is converted, and if it
 * is non-empty the dialog is shown and a request is sent. The request URL is a decoded base
 * followed by the formatted value, and the response goes to a ResponseHandler that wraps a
 * VerificationListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;


public final class MultiActionClickListener implements View.OnClickListener {

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * The constructor arguments must have the types that this kind's branch casts to, or onClick
     * throws ClassCastException.
     */
    public final int kind;




    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 1:
                TextInputEditText inputEditText = (TextInputEditText) firstArg;
            Activity activity = (Activity) secondArg;
            TextView textView = (TextView) thirdArg;
            Dialog themeAwareDialog = (Dialog) fourthArg;
            String launchText = AppUtils.toJsonString(inputEditText.getText());
            if (!launchText.isEmpty()) {
                themeAwareDialog.show();
                VerificationListener launchVerificationListener = new VerificationListener(activity, textView, themeAwareDialog, 4);
                String settingsUrl = StringDecoder.decode("");
                settingsUrl = settingsUrl
                        + AppUtils.formatSettingValue(activity, launchText);
                RequestBuilder xcApi = new RequestBuilder(activity);
                xcApi.sendRequest(settingsUrl, new ResponseHandler(activity, launchText,
                        launchVerificationListener, 14), true);
            }
                break;
        }
    }

    public MultiActionClickListener(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

}
