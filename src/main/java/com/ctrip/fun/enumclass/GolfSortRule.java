/*
 * Course-list sort options, each pairing a display title with the sortType code and orderBy
 * direction string that describe the sort.
 */
package com.ctrip.fun.enumclass;

/**
 * 球场排序类型 ,6种类型: 默认、价格最低、价格最高、距离最近、评分、游玩天数
 */
public enum GolfSortRule {
  /**
   * Direction strings are not uniform: ScoreDesc and PlaydayAsc use one-letter codes ("R"/"D",
   * "T"/"A") while the others use field names with ASC or DESC.
   */
  DefaultDesc("默认排序", "recommendLevel", "ASC"), ScoreDesc("评分", "R", "D"), PriceAsc("价格最低", "sponsorPrice", "ASC"), PriceDesc(
      "价格最高", "sponsorPrice", "DESC"), DistanceAsc("距离最近", "distance", "ASC"), PlaydayAsc("游玩天数", "T", "A");

  /**
   * 排序标题名称
   */
  public String name;

  /**
   * sort_type：表示排序类型，如 distance:表示按距离排序;
   * recommendLevel:表示按推荐等级排序; sponsorPrice:表示按售价排序;
   * R:表示按推荐等级排序; T:表示游玩天数
   */
  public String sortType;

  /**
   * 排序方向
   */
  public String orderBy;

  private GolfSortRule(String name, String sortType, String orderBy) {
    this.name = name;
    this.sortType = sortType;
    this.orderBy = orderBy;
  }
}
