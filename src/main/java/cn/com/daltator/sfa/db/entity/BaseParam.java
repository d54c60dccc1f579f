package cn.com.daltator.sfa.db.entity;

/**
 * description: 埋点参数基类；子类（如 MenuParam）的字段即存入 ReqBody.value 的 json 键
 */
public class BaseParam {
}
