/*
 * Lists the given permissions by their readable names, one per line, in a dialog that back and
 * outside taps can't close. One AndPermission setting service is made per call and shared by both
 * buttons. The positive button runs it and the negative button cancels it, so exactly one of the
 * two settles the pending request.
 */
package com.obvefen.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * 权限被永久拒绝时，引导到系统设置中授予
 */
public class PermissionSetting {
    private final Context context;

    public PermissionSetting(Context context) {
        this.context = context;
    }

    public void showSetting(List<String> permissions) {
        // Permission.transformText turns the raw permission strings into display names, which are
        // then joined with newlines under the fixed header.
        List<String> names = Permission.transformText(context, permissions);
        final SettingService settingService = AndPermission.permissionSetting(context);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("以下权限已被拒绝，请在设置中授予：\n" + TextUtils.join("\n", names))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
