/*
 * Stand-in for the com.hjq.umeng module (not served by any registry): the sign-in result and
 * its listener. Third-party sign-in is a service this build can't have (see UmengClient).
 */
package com.hjq.umeng;

/**
 *    desc   : 第三方登录
 */
public final class UmengLogin {

    private UmengLogin() {}

    /**
     * 第三方登录获取到的用户资料
     */
    public static final class LoginData {

        private final String mId;
        private final String mName;
        private final String mSex;
        private final String mAvatar;

        public LoginData(String id, String name, String sex, String avatar) {
            mId = id;
            mName = name;
            mSex = sex;
            mAvatar = avatar;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getSex() {
            return mSex;
        }

        public String getAvatar() {
            return mAvatar;
        }
    }

    /**
     * 第三方登录监听
     */
    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
