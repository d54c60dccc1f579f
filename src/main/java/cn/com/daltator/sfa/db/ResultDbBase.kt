package cn.com.daltator.sfa.db

/**
 * Room 实体基类（如 qcmap.dao.Address），查询结果统一按 List<ResultDbBase> 返回
 */
open class ResultDbBase
