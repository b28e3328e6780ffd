// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LocalUserService implements UserService {
    private final LocalIm im;

    LocalUserService(LocalIm im) {
        this.im = im;
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return im.user(account);
    }

    @Override
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        if (accounts != null) {
            for (String a : accounts) {
                NimUserInfo u = im.user(a);
                if (u != null) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    @Override
    public List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<NimUserInfo>(im.allUsers());
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return LocalFuture.success(getUserInfoList(accounts));
    }

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        LocalUserInfo u = im.user(im.getAccount());
        if (u == null) {
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        // Unlike the real SDK, which sends the change to the server, this stub writes the fields
        // straight into the shared in-process profile under the LocalIm lock. The returned future
        // is already complete.
        synchronized (im) {
            for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                Object v = e.getValue();
                String s = v == null ? null : v.toString();
                switch (e.getKey()) {
                    case Name:
                        u.name = s;
                        break;
                    case AVATAR:
                        u.avatar = s;
                        break;
                    case SIGNATURE:
                        u.signature = s;
                        break;
                    case GENDER:
                        u.gender = v instanceof Integer ? GenderEnum.genderOfValue((Integer) v) : GenderEnum.UNKNOWN;
                        break;
                    case EMAIL:
                        u.email = s;
                        break;
                    case BIRTHDAY:
                        u.birthday = s;
                        break;
                    case MOBILE:
                        u.mobile = s;
                        break;
                    case EXTEND:
                        u.extension = s;
                        break;
                    default:
                        break;
                }
            }
        }
        return LocalFuture.success(null);
    }
}
