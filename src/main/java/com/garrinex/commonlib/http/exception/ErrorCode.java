/*
 * Names error and status code strings as static String fields and holds no logic of its own;
 * success is "0x0000". Most values are "0x" plus four hex digits, grouped by the leading digit:
 * general request and connection failures under 0x00xx, login and session under 0x1xxx, payment
 * 0x2xxx, favourites 0x4xxx, e-mail 0x5xxx, delivery address 0x6xxx, likes 0x7xxx, cart 0x8xxx and
 * product stock or price 0x9xxx. A mixed set follows, from 0x0083 and 0x0201 to 0x0701. One value,
 * "1020", has no "0x" prefix.
 */
package com.garrinex.commonlib.http.exception;

/**
 * Every field is public and static but not final, so any code can reassign a code at runtime, and
 * every later reader then sees the new value. A code read from a response is a separate String
 * object, so compare it with equals rather than ==. Values are plain text, so a lookup by value
 * must match the exact spelling, including the lower-case x and the leading zeros.
 */
public class ErrorCode {
    /**
     * 成功
     */
    public static String err_0x0000 = "0x0000";
    /**
     * 请求超时
     */
    public static String err_0x0001 = "0x0001";
    /**
     * 请求被服务器拒绝
     */
    public static String err_0x0002 = "0x0002";
    /**
     * 访问受限
     */
    public static String err_0x0003 = "0x0003";
    /**
     * 服务器被禁止
     */
    public static String err_0x0004 = "0x0004";
    /**
     * 客户端请求包含语义错误
     */
    public static String err_0x0005 = "0x0005";
    /**
     * 严重错误被跳转至我们的维护页面
     */
    public static String err_0x0006 = "0x0006";
    /**
     * 客户端错误
     */
    public static String err_0x0007 = "0x0007";
    /**
     * 服务端其他错误
     */
    public static String err_0x0008 = "0x0008";
    /**
     * 服务端错误
     */
    public static String err_0x0009 = "0x0009";
    /**
     * requestCode 错误
     */
    public static String err_0x0010 = "0x0010";
    /**
     * 请求返回结果为空
     */
    public static String err_0x0011 = "0x0011";
    /**
     * 请求报错
     */
    public static String err_0x0012 = "0x0012";
    /**
     * requestUrl 不存在
     */
    public static String err_0x0013 = "0x0013";
    /**
     * requestJson 不存在
     */
    public static String err_0x0014 = "0x0014";
    /**
     * Json bean 不存在
     */
    public static String err_0x0015 = "0x0015";
    /**
     * 域名 不存在
     */
    public static String err_0x0016 = "0x0016";
    /**
     * 没有网络
     */
    public static String err_0x0017 = "0x0017";

    /**
     * token失效
     */
    public static String err_0x1000 = "0x1000";
    /**
     * 登陆签名失效
     */
    public static String err_0x1001 = "0x1001";
    /**
     * 重复登录
     */
    public static String err_0x1002 = "0x1002";
    /**
     * 未登录（包含无权限）
     */
    public static String err_0x1003 = "0x1003";
    /**
     * 被封号
     */
    public static String err_0x1004 = "0x1004";
    /**
     * sessionId 过期
     */
    public static String err_0x1005 = "0x1005";
    /**
     * 重复添加商品
     */
    public static String err_0x1006 = "0x1006";
    /**
     * 推送消息 sessionId  过期
     */
    public static String err_0x1007 = "0x1007";
    /**
     * 只可以使用"添加商品"功能
     */
    public static String err_0x1008 = "0x1008";
    /**
     * 支付权限异常（因尚末填写“融服通”注册信息而不能生成融服通订单。）
     */
    public static String err_0x1009 = "0x1009";

    /**
     * 信用卡支付错误
     */
    public static String err_0x2001 = "0x2001";
    /**
     * 请选择一种付款方式
     */
    public static String err_0x2002 = "0x2002";

    /**
     * 当前网络错误，请重试
     */
    public static String err_0x3001 = "0x3001";
    /**
     * 失败
     */
    public static String err_0x3002 = "0x3002";

    /**
     * 收藏内容超过200条
     */
    public static String err_0x4001 = "0x4001";
    /**
     * 收藏内容已经存在
     */
    public static String err_0x4002 = "0x4002";

    /**
     * 该电子邮件已经被使用
     */
    public static String err_0x5001 = "0x5001";
    /**
     * 邮箱地址不存在
     */
    public static String err_0x5002 = "0x5002";

    /**
     * 已经添加此收货地址
     */
    public static String err_0x6001 = "0x6001";
    /**
     * 只能添加三个收货地址
     */
    public static String err_0x6002 = "0x6002";
    /**
     * 其他收货地址错误
     */
    public static String err_0x6003 = "0x6003";

    /**
     * 请勿连续点赞
     */
    public static String err_0x7001 = "0x7001";
    /**
     * 已经赞过
     */
    public static String err_0x7002 = "0x7002";

    /**
     * 购物车中无商品
     */
    public static String err_0x8001 = "0x8001";
    /**
     * 购物车中有商品超过50件
     */
    public static String err_0x8002 = "0x8002";
    /**
     * 该商品已删除或超过5件试用
     */
    public static String err_0x8003 = "0x8003";
    /**
     * 已更换商品属性，请重试
     */
    public static String err_0x8004 = "0x8004";

    /**
     * 商品已下架
     */
    public static String err_0x9001 = "0x9001";
    /**
     * 该商品的库存不足
     */
    public static String err_0x9002 = "0x9002";
    /**
     * 购物车内已达到具备的上限
     */
    public static String err_0x9003 = "0x9003";
    /**
     * 价格发生变化，请重试
     */
    public static String err_0x9004 = "0x9004";

    /**
     * 修改密码  原密码错误
     */
    public static String err_1020 = "1020";

    /**
     * 无效的好友
     */
    public static String err_0x0083 = "0x0083";
    /**
     * 密码填写错误，请重试。
     */
    public static String err_0x0304 = "0x0304";
    /**
     * 表格中出现异常值。
     */
    public static String err_0x0404 = "0x0404";
    /**
     * 社区链接请求敢于郑州的数量过多。
     */
    public static String err_0x0405 = "0x0405";
    /**
     * 邮箱不存在。
     */
    public static String err_0x0403 = "0x0403";
    /**
     * 访问未经验证的秘钥。
     */
    public static String err_0x0406 = "0x0406";
    /**
     * 访问连接为空。
     */
    public static String err_0x0407 = "0x0407";
    /**
     * 密码填写错误，请重试。
     */
    public static String err_0x0306 = "0x0306";

    /**
     * 联合登陆未关联帐号。
     */
    public static String err_0x0501 = "0x0511";

    /**
     * Email 个数已经超过了上限。
     */
    public static String err_0x0505 = "0x0505";

    /**
     * 。阅读投诉出错。
     */
    public static String err_0x0601 = "0x0601";

    /**
     * 此ID用户订单已关闭。
     */
    public static String err_0x0602 = "0x0602";

    /**
     * 已退款订单无法撤回投诉。
     */
    public static String err_0x0605 = "0x0605";

    /**
     * 密码已过期。
     */
    public static String err_0x0302 = "0x0302";

    /**
     * 该ID商户既非白标账户也未签署服务协议。
     */
    public static String err_0x0201 = "0x0201";

    /**
     * unknown error 。
     */
    public static String err_0x0611 = "0x0611";

    /**
     * 用户可提现金额为0。
     */
    public static String err_0x0701 = "0x0701";

}
