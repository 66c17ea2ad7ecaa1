/*
 * Turns server dialog descriptions and plain texts into DHBDialog instances, all built through
 * DHBDialog.Builder. createDialog dispatches on the bean's dialog type, and only "expire" produces
 * a dialog. It reads the buttons for a phone number and labels and highlights the params text
 * inside the message. The other factories build message, view, notice and spanned dialogs with
 * fixed type codes and the up animation.
 */
package rs.dhb.manager.support;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

/**
 * 根据接口返回内容创建对应的Dialog
 */
public class DialogFactory {

  /**
   * These constants are compared with type strings from the server data.
   */
  private static final String telephoneType = "telephone";
  private static final String indexType = "index";
  private static final String expireType = "expire";

  /**
   * create dhbDialog according to dialogBean
   */
  public static DHBDialog createDialog(ManagerSystemInfoResult.DialogBean dialogBean,
      Context context) {
    DHBDialog dialog = null;
    // A null bean or a null type gives null, and so does any type other than expireType.
    if (dialogBean == null) return dialog;
    if (dialogBean.getDialog_type() == null) return null;
    switch (dialogBean.getDialog_type()) {
      case expireType:
        dialog = createExpireDialog(dialogBean, context);
        break;
      default:
        break;
    }
    return dialog;
  }

  /**
   * 创建过期对话框
   */
  private static DHBDialog createExpireDialog(ManagerSystemInfoResult.DialogBean dialogBean,
      Context context) {
    String telephone = null;
    String actionText = null;
    String telephoneText = null;
    // A telephone button supplies both the number and the confirm label. An index button supplies
    // the cancel label. A later button of the same type overwrites an earlier one, and every
    // button type must be non-null for the switch.
    for (int i = 0; i < dialogBean.getButton().size(); i++) {
      switch (dialogBean.getButton().get(i).getType()) {
        case telephoneType:
          telephone = dialogBean.getButton().get(i).getValue();
          telephoneText = dialogBean.getButton().get(i).getName();
          break;
        case indexType:
          actionText = dialogBean.getButton().get(i).getName();
          break;
        default:
          break;
      }
    }

    String expireStrOrigin = dialogBean.getMessage().getContent();
    String expireStr = dialogBean.getMessage().getParams();
    // Only the first occurrence is coloured. For example, content "Expires in 3 days" with params
    // "3 days" gives start 11 and span 11 to 17.
    int start = expireStrOrigin.indexOf(expireStr);
    SpannableString expireMessage = new SpannableString(expireStrOrigin);
    // A params string not found at all (-1) is left uncoloured.
    if (start >= 0) {
      expireMessage.setSpan(
          new ForegroundColorSpan(Color.parseColor("#FF7652")), start, expireStr.length() + start,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // The index button's label becomes the cancel text and the telephone label becomes the confirm
    // text. Either stays null if no such button exists.
    return new DHBDialog.Builder()
        .setTitle(dialogBean.getMessage().getTitle())
        .setMessage(expireMessage)
        .setCancelText(actionText)
        .setTelephone(telephone)
        .setConfirmText(telephoneText)
        .create(context);
  }

  public static DHBDialog createMessageDialog(Context context, DHBDialog.DialogListener listener, String message,
      String confirmText, String cancelText) {
    // The dialog has no title: the first text is its message, then the confirm and cancel texts.
    return new DHBDialog.Builder()
        .setMessage(message)
        .setConfirmText(confirmText)
        .setCancelText(cancelText)
        .setDialogType(100)
        .setAnimStyle(R.style.dialog_up_anim)
        .setListener(listener)
        .create(context);
  }

  /**
   * Delegates with null confirm and cancel texts.
   */
  public static DHBDialog createMessageDialog(Context context, DHBDialog.DialogListener listener,
      String message) {
    return createMessageDialog(context, listener, message, null, null);
  }

  /**
   * Shows a title above the caller's view, with both button texts set to null.
   */
  public static DHBDialog createViewDialog(Context context, DHBDialog.DialogListener listener, String title,
      ViewGroup body) {
    return new DHBDialog.Builder()
        .setTitle(title)
        .setContentView(body)
        .setConfirmText(null)
        .setCancelText(null)
        .setDialogType(100)
        .setAnimStyle(R.style.dialog_up_anim)
        .setListener(listener)
        .create(context);
  }

  /**
   * 创建无点击回调的dhbdialog，点击确定后消失
   */
  public static DHBDialog createPlainDialog(Context context, String message) {
    // No listener is passed.
    return createMessageDialog(context, null, message);
  }

  /**
   * Uses type 101 with a fixed confirm text from resources. No cancel text is set.
   */
  public static DHBDialog createNoticeDialog(Context context, DHBDialog.DialogListener listener,
      String message) {
    return new DHBDialog.Builder()
        .setMessage(message)
        .setDialogType(101)
        .setAnimStyle(R.style.dialog_up_anim)
        .setConfirmText(AppGlobals.appContext.getString(R.string.wozhidaole_awj))
        .setListener(listener)
        .create(context);
  }

  /**
   * The styled text goes into the title, and no message is set.
   */
  public static DHBDialog createSpannedDialog(Context context, DHBDialog.DialogListener listener,
      Spanned span) {
    return new DHBDialog.Builder()
        .setTitle(span)
        .setDialogType(100)
        .setAnimStyle(R.style.dialog_up_anim)
        .setListener(listener)
        .create(context);
  }

}
