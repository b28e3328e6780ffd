/*
 * Sends a local file into the current session. A click asks for the two storage permissions in
 * mPermissionList through XXPermissions, and only when all are granted opens FileBrowserActivity
 * for a result. onActivityResult reads the chosen path from the "EXTRA_DATA_PATH" extra, wraps it
 * in a File and sends a file message named after that file. If permissions are denied, a dialog
 * offers to open the system permission settings.
 */
package com.telvonor.c.im.session.action;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.im.file.browser.FileBrowserActivity;

import java.io.File;
import java.util.List;

/**发送文件
 *
 */

public class FileAction extends BaseAction {
    /**
     * Requested together; hasPermission proceeds only when its all flag is true, so a partial
     * grant opens nothing.
     */
    String[] mPermissionList =
            {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public FileAction() {
        super(R.drawable.icon_message_file, R.string.input_panel_file);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        checkPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results tagged 3 are handled; the message follows the current session's type, and
        // file.getName() becomes the shown file name.
        if (requestCode == 3) {
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            IMMessage fileMessage = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(fileMessage);
        }
    }

    private void checkPermission() {
        XXPermissions.with(getActivity())
                .permission(mPermissionList)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            chooseFile();
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (denied.size() > 0) {
                            // The loop breaks after its first pass, so one dialog appears however
                            // many permissions were denied.
                            for (int i = 0; i < denied.size(); i++) {
                                showWaringDialog("您还未开启权限", "请在手机设置>应用>示例应用>权限选项中对示例应用开启权限就可以操作了。");
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Cancel only closes the dialog; confirm hands off to XXPermissions to open the settings
     * screen.
     */
    private void showWaringDialog(String title, String message) {
        new MessageDialog.Builder((FragmentActivity) getActivity())
                .setTitle(title)
                .setMessage(message)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        //跳到应用设置界面
                        XXPermissions.gotoPermissionSettings(getActivity(), true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }


}
