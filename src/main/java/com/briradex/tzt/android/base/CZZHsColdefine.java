/*
 * Defines numeric column ids as short compile-time constants, grouped into ranges: quote base
 * fields from 10000, extended quote fields with five buy and five sell levels from 10101, futures
 * fields from 10152, and financial statement fields from 30000. Each group has BEGIN and END
 * bounds, so an id can be placed in its group by comparing it against those bounds. Every value
 * stays below the short maximum of 32767, so the type holds all of them without overflow. The
 * class holds no state, and its only behavior is the empty constructor.
 */
package com.briradex.tzt.android.base;

/**
 * 
 * 数据列定义
 *
 */
public class CZZHsColdefine {

	/**
	 * Outer bound of the quote-side ids. The base, extended and futures groups below all fall
	 * between 10000 and 10999. The financial ids at 30000 and above lie outside it, so a check
	 * against this pair alone does not cover them.
	 */
	public static final short COLUMN_BEGIN = 10000;
	/**
	 * Upper bound of the quote-side range. The highest group bound inside it is the futures END at
	 * 10202, which leaves 10203 to 10999 without any declared id.
	 */
	public static final short COLUMN_END = 10999;

	/**
	 * Same value as COLUMN_BEGIN, so a range test that starts from either constant accepts the
	 * same first id.
	 */
	public static final short COLUMN_HQ_BASE_BEGIN = 10000;
	/**
	 * Ids in this block are declared out of numeric order. Sorted, they run without a gap from
	 * 10047 to 10072, and no id between 10001 and 10046 is declared. When adding an id, check the
	 * full list, not just the line above, so that an existing value is not reused.
	 */
	public static final short COLUMN_HQ_BASE_SELL_PRICE = 10056;
	public static final short COLUMN_HQ_BASE_NAME = 10047;
	public static final short COLUMN_HQ_BASE_OPEN = 10048;
	public static final short COLUMN_HQ_BASE_NEW_PRICE = 10049;
	public static final short COLUMN_HQ_BASE_RISE_VALUE = 10050;
	public static final short COLUMN_HQ_BASE_TOTAL_HAND = 10051;
	public static final short COLUMN_HQ_BASE_HAND = 10052;
	public static final short COLUMN_HQ_BASE_MAX_PRICE = 10053;
	public static final short COLUMN_HQ_BASE_MIN_PRICE = 10054;
	public static final short COLUMN_HQ_BASE_BUY_PRICE = 10055;
	public static final short COLUMN_HQ_BASE_PRECLOSE = 10059;
	/**
	 * Carries the same label as COLUMN_HQ_EX_EXHAND_RATIO but a different value (10071 versus
	 * 10122). Code keyed by id therefore treats the two as separate columns.
	 */
	public static final short COLUMN_HQ_BASE_ORDER_RATIO = 10071;// 量比
	public static final short COLUMN_HQ_BASE_CODE = 10058;

	public static final short COLUMN_HQ_BASE_IN_HANDS = 10065;// 内盘
	public static final short COLUMN_HQ_BASE_OUT_HANDS = 10066;// 外盘

	public static final short COLUMN_HQ_BASE_MONEY = 10067;// 成交额
	public static final short COLUMN_HQ_BASE_RISE_RATIO = 10057;// 涨跌幅
	public static final short COLUMN_HQ_BASE_RANGE = 10070;// 振幅
	public static final short COLUMN_HQ_BASE_AVERAGE_PRICE = 10069;// 均价
	public static final short COLUMN_HQ_BASE_RISE_SPEED = 10068;// 涨速
	/**
	 * The only base id above 10072. It still lies below COLUMN_HQ_BASE_END at 10100, so a
	 * BEGIN/END test counts it as a base column.
	 */
	public static final short COLUMN_HQ_BASE_Vie_ZhangFu = 10083;

	// 委卖
	public static final short COLUMN_HQ_BASE_ORDER_SELL_VOLUME = 10064;// 卖1数量
	/**
	 * The first-level book ids pair up with each price one below its volume: buy price 10061 with
	 * buy volume 10062, and sell price 10063 with sell volume 10064. They differ from the
	 * extended-group level-one ids 10102 and 10112, so a lookup by id treats them as separate
	 * columns.
	 */
	public static final short COLUMN_HQ_BASE_ORDER_SELL_PRICE = 10063;// 卖1
	// 委买
	public static final short COLUMN_HQ_BASE_ORDER_BUY_VOLUME = 10062;// 买1数量
	public static final short COLUMN_HQ_BASE_ORDER_BUY_PRICE = 10061;// 买1

	// 委比 委差
	public static final short COLUMN_HQ_BASE_ORDER_DIFF = 10072;// 委差
	public static final short COLUMN_HQ_BASE_VOLUME_RATIO = 10060;// 委比

	/**
	 * Bound of the base group. No base id is declared at 10100 itself, and the extended group
	 * begins at the next value, 10101, so the two groups touch without overlapping.
	 */
	public static final short COLUMN_HQ_BASE_END = 10100;

	/**
	 * The BEGIN value itself names no field, and level ids start one above it.
	 */
	public static final short COLUMN_HQ_EX_BEGIN = 10101;
	/**
	 * Buy levels alternate price then volume, so level n has price 10100 + 2n and volume 10101 +
	 * 2n. For level 3 that gives 10106 and 10107, which matches the constants below.
	 */
	public static final short COLUMN_HQ_EX_BUY_PRICE1 = 10102;
	public static final short COLUMN_HQ_EX_BUY_VOLUME1 = 10103;
	public static final short COLUMN_HQ_EX_BUY_PRICE2 = 10104;
	public static final short COLUMN_HQ_EX_BUY_VOLUME2 = 10105;
	public static final short COLUMN_HQ_EX_BUY_PRICE3 = 10106;
	public static final short COLUMN_HQ_EX_BUY_VOLUME3 = 10107;
	public static final short COLUMN_HQ_EX_BUY_PRICE4 = 10108;
	public static final short COLUMN_HQ_EX_BUY_VOLUME4 = 10109;
	public static final short COLUMN_HQ_EX_BUY_PRICE5 = 10110;
	public static final short COLUMN_HQ_EX_BUY_VOLUME5 = 10111;
	/**
	 * Sell levels follow the same alternation offset by ten: price 10110 + 2n and volume 10111 +
	 * 2n. Sell level 5 therefore gives 10120 and 10121.
	 */
	public static final short COLUMN_HQ_EX_SELL_PRICE1 = 10112;
	public static final short COLUMN_HQ_EX_SELL_VOLUME1 = 10113;
	public static final short COLUMN_HQ_EX_SELL_PRICE2 = 10114;
	public static final short COLUMN_HQ_EX_SELL_VOLUME2 = 10115;
	public static final short COLUMN_HQ_EX_SELL_PRICE3 = 10116;
	public static final short COLUMN_HQ_EX_SELL_VOLUME3 = 10117;
	public static final short COLUMN_HQ_EX_SELL_PRICE4 = 10118;
	public static final short COLUMN_HQ_EX_SELL_VOLUME4 = 10119;
	public static final short COLUMN_HQ_EX_SELL_PRICE5 = 10120;
	public static final short COLUMN_HQ_EX_SELL_VOLUME5 = 10121;
	/**
	 * The four fields after the book levels take 10122 to 10125 in a row. They are written final
	 * static rather than static final, which Java treats identically.
	 */
	public final static short COLUMN_HQ_EX_EXHAND_RATIO = 10122;// 量比
	public final static short COLUMN_HQ_EX_5DAY_AVGVOLUME = 10123;// 5日均量
	public final static short COLUMN_HQ_EX_PE_RATIO = 10124;// 市盈率
	public final static short COLUMN_HQ_EX_DIRECTION = 10125;// 当前方向

	/**
	 * No extended id is declared from 10126 up to this bound. Futures ids begin at 10152, directly
	 * after it.
	 */
	public static final short COLUMN_HQ_EX_END = 10151;

	// 期货
	public static final short COLUMN_FUTURES_BEGIN = 10152;
	/**
	 * Shares its value with COLUMN_FUTURES_BEGIN, so in this group the BEGIN id is itself a real
	 * field. In the two quote groups above, the BEGIN value names no field.
	 */
	public static final short COLUMN_FUTURES_CODE = 10152;
	public static final short COLUMN_FUTURES_NAME = 10153;
	public static final short COLUMN_FUTURES_OPEN = 10154;
	public static final short COLUMN_FUTURES_PRECLOSE = 10155;
	public static final short COLUMN_FUTURES_HIGH = 10156;// 最高价
	public static final short COLUMN_FUTURES_LOW = 10157;// 最低价
	public static final short COLUMN_FUTURES_BID1_PRICE = 10158;// 买1
	public static final short COLUMN_FUTURES_ASK1_PRICE = 10159;// 卖1
	public static final short COLUMN_FUTURES_BID1_VOL = 10160;// 买量：手
	public static final short COLUMN_FUTURES_ASK1_VOL = 10161;// 卖量：手
	/**
	 * Futures ids jump from 10161 to 10170 here, so 10162 to 10169 have no declared field. From
	 * this point they again run one per line up to 10191.
	 */
	public static final short COLUMN_FUTURES_NEW_PRICE = 10170;// 最新
	public static final short COLUMN_FUTURES_VOLUME = 10171;// 总量
	public static final short COLUMN_FUTURES_AMOUNT = 10172;// 总金额
	public static final short COLUMN_FUTURES_SETTLE = 10173;// 结算价
	public static final short COLUMN_FUTURES_MARKET = 10174;// 交易所
	public static final short COLUMN_FUTURES_NEW_VOL = 10175;// 现手
	public static final short COLUMN_FUTURES_TOTAL_AMOUNT = 10176;// 总持仓
	public static final short COLUMN_FUTURES_RISE_VALUE = 10177;// 涨跌
	public static final short COLUMN_FUTURES_ORDER_RATIO = 10178;// 涨幅
	public static final short COLUMN_FUTURES_PRESETTLE = 10179;// 昨结算
	public static final short COLUMN_FUTURES_Current_SETTLE = 10180;// 现结算
	public static final short COLUMN_FUTURES_IO_SUB = 10181;// 仓差
	public static final short COLUMN_FUTURES_AMOUNT_SUB = 10182;// 总持差
	public static final short COLUMN_FUTURES_OPEN_POSITION = 10183;// 开仓
	public static final short COLUMN_FUTURES_CLEAR_POSITION = 10184;// 平仓
	/**
	 * Its value differs from COLUMN_FUTURES_PRESETTLE at 10179, so the two are separate columns
	 * despite their close labels.
	 */
	public static final short COLUMN_FUTURES_PRESETTLE_PRICE = 10185;// 昨结算价

	public static final short COLUMN_FUTURES_HIS_HIGH = 10186;// 历史最高价
	public static final short COLUMN_FUTURES_HIS_LOW = 10187;// 历史最低价

	public static final short COLUMN_FUTURES_UPPER_LIM = 10188;// 上板价
	public static final short COLUMN_FUTURES_LOWER_LIM = 10189;// 下板价
	/**
	 * Same label as COLUMN_FUTURES_RISE_VALUE at 10177 but a separate value, just as ORDER_RATIO2
	 * is separate from ORDER_RATIO at 10178. A lookup by id treats each pair as two columns.
	 */
	public static final short COLUMN_FUTURES_RISE_VALUE2 = 10190;// 涨跌
	public static final short COLUMN_FUTURES_ORDER_RATIO2 = 10191;// 涨幅

	/**
	 * Upper bound of the futures group. The last futures field is 10191, which leaves 10192 to
	 * 10201 undeclared below this bound, and the whole group stays inside COLUMN_END.
	 */
	public static final short COLUMN_FUTURES_END = 10202;
	// 期货结束

	// 财务数据
	public static final short COLUMN_FINANCIAL_STATEMENT_BEGIN = 30000;

	/**
	 * Shares 30000 with COLUMN_FINANCIAL_STATEMENT_BEGIN. From here to 30118 the financial ids run
	 * with no gap, so subtracting 30000 gives a dense offset; for example,
	 * COLUMN_FINANCIAL_STATEMENT_JLR (30052) maps to 52.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZGB = 30000;// 30000 总股本
	public static final short COLUMN_FINANCIAL_STATEMENT_GJG = 30001;// 30001 国家股
	public static final short COLUMN_FINANCIAL_STATEMENT_FQRG = 30002;// 30002 发起人股
	public static final short COLUMN_FINANCIAL_STATEMENT_FRG = 30003;// 30003 法人股
	public static final short COLUMN_FINANCIAL_STATEMENT_NBZGG = 30004;// 30004 内部职工股
	public static final short COLUMN_FINANCIAL_STATEMENT_LTAG = 30005;// 30005 流通A股
	public static final short COLUMN_FINANCIAL_STATEMENT_ZPG = 30006;// 30006 职工股
	public static final short COLUMN_FINANCIAL_STATEMENT_HG = 30007;// 30007流通股(H股等)
	public static final short COLUMN_FINANCIAL_STATEMENT_BG = 30008;// 30008基金
	public static final short COLUMN_FINANCIAL_STATEMENT_YXG = 30009;// 30009优先股
	public static final short COLUMN_FINANCIAL_STATEMENT_HBZJ = 30010; // 30010货币资金
	public static final short COLUMN_FINANCIAL_STATEMENT_DQTZJE = 30011;// 30011短期投资净额
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZKJE = 30012;// 30012应收帐款净额

	/**
	 * Blank lines between groups are layout only. Values continue one apart across them, here from
	 * 30012 to 30013.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK = 30013;// 应收帐款(净额)
	public static final short COLUMN_FINANCIAL_STATEMENT_YSPJ = 30014;// 30014应收票据
	public static final short COLUMN_FINANCIAL_STATEMENT_YSGL = 30015;// 30015预收帐款
	public static final short COLUMN_FINANCIAL_STATEMENT_YSLX = 30016;// 30016应收利息
	public static final short COLUMN_FINANCIAL_STATEMENT_CHJE = 30017;// 30017存货净额
	public static final short COLUMN_FINANCIAL_STATEMENT_LDZC = 30018;// 30018流动资产合计

	public static final short COLUMN_FINANCIAL_STATEMENT_CQTZJE = 30019;// 30019长期投资净额
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCHJ = 30020;// 30020固定资产合计
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCJZ = 30021;// 30021固定资产净值

	public static final short COLUMN_FINANCIAL_STATEMENT_WXZC = 30022; // 30022无形资产
	public static final short COLUMN_FINANCIAL_STATEMENT_WXJQTZC = 30023;// 30023无形资产及其它资产合计
	public static final short COLUMN_FINANCIAL_STATEMENT_ZZC = 30024; // 30024资产总计
	public static final short COLUMN_FINANCIAL_STATEMENT_DQJK = 30025;// 30025短期借款
	public static final short COLUMN_FINANCIAL_STATEMENT_YFZK = 30026;// 30026应付帐款
	public static final short COLUMN_FINANCIAL_STATEMENT_LDFZ = 30027;// 30027流动负债合计
	public static final short COLUMN_FINANCIAL_STATEMENT_CQFZ = 30028;// 30028长期负债合计
	public static final short COLUMN_FINANCIAL_STATEMENT_FZHJ = 30029;// 30029负债合计
	public static final short COLUMN_FINANCIAL_STATEMENT_SSGDQY = 30030;// 30030少数股东权益
	public static final short COLUMN_FINANCIAL_STATEMENT_GDQYHJ = 30031;// 30031股东权益合计
	public static final short COLUMN_FINANCIAL_STATEMENT_GB = 30032;// 30032股本(实收资本)
	public static final short COLUMN_FINANCIAL_STATEMENT_ZBGJ = 30033;// 30033资本公积
	public static final short COLUMN_FINANCIAL_STATEMENT_YYGJ = 30034;// 30034盈余公积
	public static final short COLUMN_FINANCIAL_STATEMENT_WFPLR = 30035;// 30035未分配利润
	public static final short COLUMN_FINANCIAL_STATEMENT_FZHGDQYZJ = 30036; // 30036负债和股东权益总计

	/***------------------利润表----------------***/
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWSR = 30037;// 30037主营业务收入（营业总收入）
	/**
	 * Income statement items take 30037 to 30054, continuing directly from the balance sheet run
	 * that ended at 30036.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWSRJE = 30038; // 30038营业收入净额
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWCB = 30039;// 30039主营业务成本
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWLR = 30040; // 30040主营业务利润
	public static final short COLUMN_FINANCIAL_STATEMENT_QTYWLR = 30041;// 30041其他业务利润
	public static final short COLUMN_FINANCIAL_STATEMENT_BTSR = 30042; // 30042补贴收入
	public static final short COLUMN_FINANCIAL_STATEMENT_YYWSR = 30043; // 30043营业外收入
	public final static short COLUMN_FINANCIAL_STATEMENT_YYWZC = 30044;// 30044营业外支出
	public final static short COLUMN_FINANCIAL_STATEMENT_YYFY = 30045;// 30045营业费用
	public final static short COLUMN_FINANCIAL_STATEMENT_GLFY = 30046;// 30046管理费用
	public final static short COLUMN_FINANCIAL_STATEMENT_CWFY = 30047;// 30047财务费用
	public final static short COLUMN_FINANCIAL_STATEMENT_YYLR = 30048;//30048 营业利润
	public final static short COLUMN_FINANCIAL_STATEMENT_TZSY = 30049;//30049 投资收益
	public final static short COLUMN_FINANCIAL_STATEMENT_LRZE = 30050;//30050 利润总额
	public final static short COLUMN_FINANCIAL_STATEMENT_SDS = 30051;//30051所得税
	public final static short COLUMN_FINANCIAL_STATEMENT_JLR = 30052;//30052 净利润
	public final static short COLUMN_FINANCIAL_STATEMENT_KGFPDLR = 30053;//30053 扣除非经常性损益后的净利润
	/**
	 * Has its own value next to COLUMN_FINANCIAL_STATEMENT_KGFPDLR at 30053, whose label reads the
	 * same apart from the trailing report-period qualifier. The two are therefore separate
	 * columns.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_KCFJCXSYHDJLR = 30054;//30054 扣除非经常性损益后的净利润.3、6、9中报

	/**
	 * Each cash-flow activity gets three consecutive ids in the same order: inflow subtotal,
	 * outflow subtotal, then net amount. Operating uses 30055 to 30057, investing 30058 to 30060,
	 * and financing 30061 to 30063.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_JYXJLRXJ = 30055;//30055 经营现金流入小计
	public final static short COLUMN_FINANCIAL_STATEMENT_JYXJLCXJ = 30056;//30056 经营现金流出小计
	public final static short COLUMN_FINANCIAL_STATEMENT_JYHDXJJE = 30057;//30057 经营活动现金净额

	public final static short COLUMN_FINANCIAL_STATEMENT_TZXJLRXJ = 30058;//30058 投资现金流入小计
	public final static short COLUMN_FINANCIAL_STATEMENT_TZXJLCXJ = 30059;//30059 投资现金流出小计
	public final static short COLUMN_FINANCIAL_STATEMENT_TZXJJE = 30060;//30060 投资活动现金净额

	public final static short COLUMN_FINANCIAL_STATEMENT_CZXJLRXJ = 30061;//30061 筹资现金流入小计
	public final static short COLUMN_FINANCIAL_STATEMENT_CZXJLCXJ = 30062;//30062 筹资现金流出小计
	public final static short COLUMN_FINANCIAL_STATEMENT_CZXJJE = 30063;//30063 筹资活动现金净额

	public final static short COLUMN_FINANCIAL_STATEMENT_XJJDJWJZJE = 30064;//30064 现金及现金等价物净增加额
	public final static short COLUMN_FINANCIAL_STATEMENT_XSSPSDDXJ = 30065;//30065 销售商品、提供劳务收到的现金

	public final static short COLUMN_FINANCIAL_STATEMENT_YSZKZE = 30066;//30066 应收账款余额
	public final static short COLUMN_FINANCIAL_STATEMENT_HZZB = 30067;//30067 坏账准备
	public final static short COLUMN_FINANCIAL_STATEMENT_YSZKJEZZCZEBL = 30068;//30068 应收账款余额占总资产余额比例

	/**
	 * Receivable aging buckets take four consecutive ids, from one year or less up to over three
	 * years. The other-receivables buckets repeat the same layout five ids later, at 30074 to
	 * 30077.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_YSZK1 = 30069; //30069 一年以内(含1年)
	public final static short COLUMN_FINANCIAL_STATEMENT_YSZK2 = 30070;//30070 1至2年(含2年)
	public final static short COLUMN_FINANCIAL_STATEMENT_YSZK3 = 30071;//30071 2至3年（含3年）
	public final static short COLUMN_FINANCIAL_STATEMENT_YSZK4 = 30072;//30072 3年以上
	public final static short COLUMN_FINANCIAL_STATEMENT_QTYSZKZE = 30073;//30073 其他应收款账面余额

	public final static short COLUMN_FINANCIAL_STATEMENT_QTYSK1 = 30074;//30074 其他应收款:一年以内(含1年)
	public final static short COLUMN_FINANCIAL_STATEMENT_QTYSK2 = 30075;//30075其他应收款:1至2年(含2年)
	public final static short COLUMN_FINANCIAL_STATEMENT_QTYSK3 = 30076;//30076其他应收款:2至3年（含3年）
	public final static short COLUMN_FINANCIAL_STATEMENT_QTYSK4 = 30077;//30077其他应收款:3年以上
	public final static short COLUMN_FINANCIAL_STATEMENT_MGSYKC = 30078;//每股送用扣除

	public final static short COLUMN_FINANCIAL_STATEMENT_MGTBSY = 30079;//每股摊薄收益
	public final static short COLUMN_FINANCIAL_STATEMENT_MGJQSY = 30080;//每股加权收益
	public final static short COLUMN_FINANCIAL_STATEMENT_MGSY = 30081;//中文简介:-- 每股收益

	public final static short COLUMN_FINANCIAL_STATEMENT_MGJZC = 30082;//30082 每股净资产
	public final static short COLUMN_FINANCIAL_STATEMENT_TZHMGJZC = 30083;//30083 调整后每股净资
	public final static short COLUMN_FINANCIAL_STATEMENT_MGZBGJJ = 30084;//30084 每股资本公积金
	public final static short COLUMN_FINANCIAL_STATEMENT_MGWFPLR = 30085;//每股未分配利润
	public final static short COLUMN_FINANCIAL_STATEMENT_MGXJJLL = 30086;//每股现金净流量
	public final static short COLUMN_FINANCIAL_STATEMENT_MGJYHDXJLL = 30087;//每股经营活动现金流量

	public final static short COLUMN_FINANCIAL_STATEMENT_XSMLL = 30088;//销售毛利率
	public final static short COLUMN_FINANCIAL_STATEMENT_ZYYWLRL = 30089;//主营业务利润率
	public final static short COLUMN_FINANCIAL_STATEMENT_XSJLL = 30090;//销售净利率
	public final static short COLUMN_FINANCIAL_STATEMENT_ZZCSYL = 30091;//总资产收益率
	public final static short COLUMN_FINANCIAL_STATEMENT_JZCSYL = 30092;//净资产收益率
	public final static short COLUMN_FINANCIAL_STATEMENT_JQJZCSYL = 30093;//加权净资产收益率

	public final static short COLUMN_FINANCIAL_STATEMENT_YSZKZZL = 30094;//应收账款周转率
	public final static short COLUMN_FINANCIAL_STATEMENT_CHZZL = 30095;//存货周转率
	public final static short COLUMN_FINANCIAL_STATEMENT_GDZCZZL = 30096;//固定资产周转率

	public final static short COLUMN_FINANCIAL_STATEMENT_GDQYZZL = 30097;//股东权益周转率
	public final static short COLUMN_FINANCIAL_STATEMENT_ZZCZZL = 30098;//总资产周转率

	public final static short COLUMN_FINANCIAL_STATEMENT_LDBL = 30099;//流动比例
	public final static short COLUMN_FINANCIAL_STATEMENT_SDBL = 30100;//速动比例
	public final static short COLUMN_FINANCIAL_STATEMENT_LXBZBS = 30101;//利息保障倍数
	public final static short COLUMN_FINANCIAL_STATEMENT_GDQYYGDZCBL = 30102;//固定资产合计占总资产比例
	public final static short COLUMN_FINANCIAL_STATEMENT_CQFZYYYZJBL = 30103;//长期负债占运营资金比例
	public final static short COLUMN_FINANCIAL_STATEMENT_ZCFZBL = 30104;//资产负债比率
	public final static short COLUMN_FINANCIAL_STATEMENT_GDQYBL = 30105;//股东权益比例

	public final static short COLUMN_FINANCIAL_STATEMENT_GDZCBL = 30106;//固定资产比例
	public final static short COLUMN_FINANCIAL_STATEMENT_ZYYWSRZZL = 30107;//主营业务收入增长率

	public final static short COLUMN_FINANCIAL_STATEMENT_YYLRZZL = 30108;//营业利润增长率
	public final static short COLUMN_FINANCIAL_STATEMENT_SHLRZZL = 30109;//税后利润增长率(净利润)

	public final static short COLUMN_FINANCIAL_STATEMENT_JZCZZL = 30110;//净资产增长率
	public final static short COLUMN_FINANCIAL_STATEMENT_LLZEZZL = 30111;//利润总额增长率
	public final static short COLUMN_FINANCIAL_STATEMENT_ZZCZHANGL = 30112;//总资产增长率
	public final static short COLUMN_FINANCIAL_STATEMENT_ZGDS = 30113;//中文简介:-- 最高登市
	public final static short COLUMN_FINANCIAL_STATEMENT_LJZJ = 30114;//中文简介:-- 累计增加
	/**
	 * These three slots hold real values, 30115 to 30117, so a range test up to
	 * COLUMN_FINANCIAL_STATEMENT_DATA_END counts them as ordinary data columns.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_YLZD1 = 30115;//预留字段1
	public final static short COLUMN_FINANCIAL_STATEMENT_YLZD2 = 30116;//预留字段2
	public final static short COLUMN_FINANCIAL_STATEMENT_YLZD3 = 30117;//预留字段3
	/**
	 * Equals COLUMN_FINANCIAL_STATEMENT_YLZD3, so this bound is itself a data id. A range test
	 * must be inclusive (id <= 30117) to keep that column; that makes 118 data ids, from 30000 to
	 * 30117.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_DATA_END = 30117;

	/**
	 * Sits one past DATA_END, so it falls outside the data range but inside the wider range
	 * bounded by COLUMN_FINANCIAL_STATEMENT_END.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_FSRQ = 30118;//-- 统计日期
	/**
	 * Upper bound of the financial group. It is 1768 below the short maximum of 32767, so any
	 * group added above it must stay at or below 32767 to remain a short constant.
	 */
	public final static short COLUMN_FINANCIAL_STATEMENT_END = 30999;

	/**
	 * Public and empty, so instances can be created but carry no state, since every other member
	 * is static. The constants are compile-time values that Java copies into the code using them,
	 * so a changed value here reaches those callers only after they are recompiled.
	 */
	public CZZHsColdefine() {

	}

}
