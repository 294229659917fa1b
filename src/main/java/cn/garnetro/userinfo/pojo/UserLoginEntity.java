/*
 * Gson fills rows from the reply. Each LoginBean holds the outcome in result and msg, plus the
 * user fields that saveLoginInfo copies into preferences.
 */
package cn.garnetro.userinfo.pojo;

import java.util.List;

/**
 * The decoded reply of a login action: {"rows": [LoginBean, ...]}.
 */
public class UserLoginEntity {

    /**
     * Null when the reply has no rows key, and empty when the array is empty.
     */
    private List<LoginBean> rows;

    public List<LoginBean> getRows() {
        return rows;
    }

    /**
     * One login result: result "suc" (logged in, the user fields set), "replenish" (the profile
     * needs a phone first) or a failure told by msg.
     */
    public static class LoginBean {
        private String result;
        private String msg;
        /**
         * Once stored, an empty token means logged out, because isLogin tests only this value.
         */
        private String token;
        private String userid;
        private String phone;
        private String username;
        private String nickname;
        private String account;
        // sent by the server with the profile; nothing shows it yet
        private String headimg;

        public String getResult() {
            return result;
        }

        public String getMsg() {
            return msg;
        }

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAccount() {
            return account;
        }
    }
}
