/*
 * Shows modal ConfirmDialog prompts and routes their two buttons to caller callbacks. Each method
 * builds the dialog with a title and two button texts, blocks back-press and outside-touch
 * cancelling, shows it, and then attaches a click listener. Each handler dismisses the dialog
 * before calling any callback. The variants differ in their fixed texts and in which button fires
 * the callback. A null callback is skipped, so that button then only dismisses.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;

public class ConfirmDialogUtils {
    /**
     * Callback for the button that carries out the action; it runs after the dialog has been
     * dismissed.
     */
    public interface ConfirmBtnListener{
        void onConfirmClicked();
    }

    /**
     * Callback for the declining button, taken only by the variants that accept one.
     */
    public interface CancelBtnListener{
        void onCancelClicked();
    }

    /**
     * The cancel button only dismisses the dialog; only the confirm button reaches the caller.
     */
    public static void showConfirmDialog(Context context, String title, String confirmBtnText, String cancelBtnText, final ConfirmBtnListener confirmBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, title, confirmBtnText, cancelBtnText);
        // With these two calls, the user can close the dialog only through its buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        // The listener is attached after show(), and both handlers reach the dialog through the
        // final local that the anonymous class captures.
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Works like showConfirmDialog, but the cancel button also reports to cancelBtnListener, so
     * the caller can react to either choice.
     */
    public static void showConfirmDialogYN(Context context, String title, String confirmBtnText, String cancelBtnText, final ConfirmBtnListener confirmBtnListener, final CancelBtnListener cancelBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, title, confirmBtnText, cancelBtnText);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if(cancelBtnListener != null){
                    cancelBtnListener.onCancelClicked();
                }
            }
        });
    }

    /**
     * Fixed back-navigation prompt for an unfinished study session. 确定返回 fires the listener, while
     * 继续学习 only closes the dialog.
     */
    public static void showConfirmDialog_back(Context context, final ConfirmBtnListener confirmBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context,"还没学习完,确定要返回吗?", "确定返回","继续学习");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Fixed prompt for leaving an unfinished challenge; only 确定返回 reaches the listener.
     */
    public static void showConfirmDialog_back_flickerChallenge(Context context, final ConfirmBtnListener confirmBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context,"还没挑战完， 返回不会记录挑战成绩哦", "确定返回","继续挑战");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Overload of the challenge prompt that also reports 继续挑战 to cancelBtnListener.
     */
    public static void showConfirmDialog_back_flickerChallenge(Context context, final ConfirmBtnListener confirmBtnListener, final CancelBtnListener cancelBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context,"还没挑战完， 返回不会记录挑战成绩哦", "确定返回","继续挑战");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if(cancelBtnListener != null){
                    cancelBtnListener.onCancelClicked();
                }
            }
        });
    }

    /**
     * Takes its title from the string resource actual_train_confirm_back_title, so the context
     * must be able to resolve resources. Only 确定返回 reaches the listener.
     */
    public static void showConfirmDialog_back_holoChallenge(Context context, final ConfirmBtnListener confirmBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getResources().getString(R.string.actual_train_confirm_back_title), "确定返回","继续挑战");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Builds the title by string concatenation, so a count of 3 gives 是否开始今日第3次挑战? and a null
     * count prints as null. 再想想 goes in the confirm slot and 继续挑战 in the cancel slot. So here
     * doCancel calls confirmBtnListener, while doConfirm only dismisses.
     */
    public static void showConfirmDialog_back_holoChallengeResult(Context context, Integer challengeCount, final ConfirmBtnListener confirmBtnListener) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "是否开始今日第" + challengeCount + "次挑战?", "再想想","继续挑战");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }
        });
    }

    /**
     * targetType is unboxed for the comparison, so it must not be null. A value of 1 selects the
     * 已掌握 title, and any other value keeps the 生词本 title. 取消 sits in the confirm slot and 确定 in
     * the cancel slot, so doCancel is the handler that calls the listener.
     */
    public static void showConfirmDialog_moveWord(Context context, Integer targetType, final ConfirmBtnListener confirmBtnListener) {
        String title = "是否确定移至生词本";
        if(targetType == 1){
            title = "是否确定移至已掌握";
        }

        final ConfirmDialog confirmDialog = new ConfirmDialog(context, title, "取消","确定");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                if(confirmBtnListener != null){
                    confirmBtnListener.onConfirmClicked();
                }
            }
        });
    }
}
