package cn.garnetro.userinfo.pojo;

/**
 * The result of a one-key phone login, handed from the login page to its model.
 */
public class UserShanYanentity {
}
