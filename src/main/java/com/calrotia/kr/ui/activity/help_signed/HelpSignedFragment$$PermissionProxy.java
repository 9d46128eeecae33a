/*
 * Routes permission results for request code 3 to HelpSignedFragment: a grant calls
 * requestContactSuccess and a denial calls requestContactFailed. Any other code does nothing.
 * needShowRationale returns false for every code, so the empty rationale callback never has work
 * to do.
 */
package com.calrotia.kr.ui.activity.help_signed;

import com.zhy.m.permission.PermissionProxy;

/**
 * 申请权限
 */
public class HelpSignedFragment$$PermissionProxy implements PermissionProxy<HelpSignedFragment> {
    @Override
    public void grant(HelpSignedFragment target, int requestCode) {
        switch (requestCode) {
            case 3:
                target.requestContactSuccess();
                break;
        }
    }

    @Override
    public void denied(HelpSignedFragment target, int requestCode) {
        switch (requestCode) {
            case 3:
                target.requestContactFailed();
                break;
        }
    }

    @Override
    public void rationale(HelpSignedFragment target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 3:
                return false;
        }
        return false;
    }
}
