package cn.garnetro.module.target.model.pojo;

/**
 * Reply of getclockscountbydate. No caller reads its figures, so it declares none.
 */
public class TargetTodayCountEntity {
}
