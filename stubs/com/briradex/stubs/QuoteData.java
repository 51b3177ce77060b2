package com.briradex.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the brokerage's quote data (part of the stand-in quote server): the stocks of
 * quote.txt and, computed from each row, a deterministic minute series of the day (241 points,
 * 09:30 to 15:00) and 120 daily bars ending today. Prices are integers of price x unit.
 */
public class QuoteData {
	public static final int POINTS = 241;
	public static final int DAYS = 120;

	public static class Stock {
		public String m_strCode, m_strName, m_strPinyin;
		public short m_nType;
		public int m_nUnit, m_nPrevClose, m_nMinuteVol, m_nDividend;
		public long m_lFloatShares;
		double m_dPhase;

		public boolean IsIndex() {
			return (m_nType & 0xF00F) == 0x1000;
		}

		public boolean IsFund() {
			return (m_nType & 0xFF00) == 0x4500;
		}

		/**
		 * Minute i of day nDate (yyyymmdd, 0 = today): price, average price, volume. A past day runs
		 * from its bar's open to its close within its high and low.
		 */
		public int[][] Minutes(int nDate) {
			int[] pBar = Bar(nDate);
			double dPhase = m_dPhase + (pBar == null ? 0 : (nDate % 97) / 10.0);
			int[][] ayPoint = new int[POINTS][3];
			double dMoney = 0, dVol = 0;
			for (int i = 0; i < POINTS; i++) {
				double dRate = 0.012 * Math.sin(i / 30.0 + dPhase) + 0.004 * Math.sin(i / 3.0 + dPhase) + 0.006 * i / POINTS * Math.cos(dPhase);
				int nPrice = Tick(m_nPrevClose * (1 + dRate));
				if (pBar != null) {	// from the open to the close, swinging out to the high and the low
					double t = (double) i / (POINTS - 1), dBase = pBar[1] + (pBar[4] - pBar[1]) * t;
					double dWave = Math.sin(Math.PI * t) * Math.sin(i / 20.0 + dPhase);
					nPrice = Tick(dBase + dWave * (dWave > 0 ? pBar[2] - dBase : dBase - pBar[3]));
				}
				int nVol = IsFund() ? 0 : (int) (m_nMinuteVol * (1 + 0.6 * Math.abs(Math.cos(i / 20.0 + dPhase)))) / 100 * 100;
				dMoney += (double) nPrice / m_nUnit * nVol;
				dVol += nVol;
				ayPoint[i][0] = nPrice;
				ayPoint[i][1] = dVol > 0 ? (int) (dMoney / dVol * m_nUnit) : nPrice;
				ayPoint[i][2] = nVol;
			}
			return ayPoint;
		}

		/**
		 * The bar of a past day nDate with the close of the day before: date, open, high, low,
		 * close, volume, previous close; null for today or a day without a bar.
		 */
		int[] Bar(int nDate) {
			if (nDate == 0)
				return null;
			int[][] ayBar = Days();
			for (int k = 1; k < DAYS - 1; k++)
				if (ayBar[k][0] == nDate)
					return new int[] { nDate, ayBar[k][1], ayBar[k][2], ayBar[k][3], ayBar[k][4], ayBar[k][5], ayBar[k - 1][4] };
			return null;
		}

		int Tick(double dPrice) {
			int nTick = IsIndex() || IsFund() ? 1 : 10;
			return (int) Math.round(dPrice / nTick) * nTick;
		}

		/** Close of day k (DAYS - 1 today); day DAYS - 2 closes at the previous close. */
		int DayClose(int k) {
			double dAmp = IsFund() ? 0.02 : 0.08;
			double dRate = dAmp * Math.sin(k / 9.0 + m_dPhase) + dAmp / 3 * Math.sin(k / 2.3 + 2 * m_dPhase);
			double dBase = dAmp * Math.sin((DAYS - 2) / 9.0 + m_dPhase) + dAmp / 3 * Math.sin((DAYS - 2) / 2.3 + 2 * m_dPhase);
			return Tick(m_nPrevClose * (1 + dRate) / (1 + dBase));
		}

		/** Daily bars, oldest first: date, open, high, low, close, volume; today from the minutes. */
		public int[][] Days() {
			int[][] ayBar = new int[DAYS][6];
			List<LocalDate> ayDate = TradingDays(DAYS);
			for (int k = 0; k < DAYS; k++) {
				int nClose = DayClose(k), nOpen = k == 0 ? nClose : Tick(DayClose(k - 1) * (1 + 0.003 * Math.sin(k + m_dPhase)));
				int nVol = IsFund() ? 0 : (int) (m_nMinuteVol * 240L * (1 + 0.3 * Math.sin(k / 4.0 + m_dPhase)) / 100 * 100);
				ayBar[k] = new int[] { DateInt(ayDate.get(k)), nOpen, Tick(Math.max(nOpen, nClose) * (1 + 0.006 * Math.abs(Math.sin(k)))),
						Tick(Math.min(nOpen, nClose) * (1 - 0.006 * Math.abs(Math.cos(k)))), nClose, nVol };
			}
			int[][] ayMinute = Minutes(0);
			int[] pToday = ayBar[DAYS - 1];
			pToday[1] = ayMinute[0][0];
			pToday[2] = pToday[3] = pToday[4] = ayMinute[POINTS - 1][0];
			pToday[5] = 0;
			for (int[] pPoint : ayMinute) {
				pToday[2] = Math.max(pToday[2], pPoint[0]);
				pToday[3] = Math.min(pToday[3], pPoint[0]);
				pToday[5] += pPoint[2];
			}
			if (IsFund())
				pToday[1] = pToday[2] = pToday[3] = pToday[4] = DayClose(DAYS - 1);
			return ayBar;
		}

		/** The day so far: open, high, low, latest, volume, money, previous close. */
		public long[] Today() {
			return Today(0);
		}

		/** Day nDate (yyyymmdd; 0, or a day without a bar, is today so far) as Today() gives it. */
		public long[] Today(int nDate) {
			int[] pBar = Bar(nDate);
			int[] pDay = pBar != null ? pBar : Days()[DAYS - 1];
			double dMoney = 0;
			for (int[] pPoint : Minutes(nDate))
				dMoney += (double) pPoint[0] / m_nUnit * pPoint[2];
			return new long[] { pDay[1], pDay[2], pDay[3], pDay[4], pDay[5], (long) dMoney, pBar != null ? pBar[6] : m_nPrevClose };
		}
	}

	public final List<Stock> m_ayStock = new ArrayList<Stock>();

	public QuoteData() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(QuoteData.class.getResourceAsStream("quote.txt"), StandardCharsets.UTF_8));
		String strLine;
		while ((strLine = in.readLine()) != null) {
			if (strLine.startsWith("#") || strLine.trim().isEmpty())
				continue;
			String[] ay = strLine.split(",");
			Stock pStock = new Stock();
			pStock.m_strCode = ay[0];
			pStock.m_nType = (short) Integer.parseInt(ay[1].substring(2), 16);
			pStock.m_strName = ay[2];
			pStock.m_strPinyin = ay[3];
			pStock.m_nUnit = pStock.IsFund() ? 10000 : 1000;
			pStock.m_nPrevClose = (int) Math.round(Double.parseDouble(ay[4]) * pStock.m_nUnit);
			pStock.m_nMinuteVol = Integer.parseInt(ay[5]);
			pStock.m_lFloatShares = Long.parseLong(ay[6]);
			pStock.m_nDividend = (int) Math.round(Double.parseDouble(ay[7]) * pStock.m_nUnit);
			pStock.m_dPhase = Math.abs(pStock.m_strCode.hashCode()) % 628 / 100.0;
			m_ayStock.add(pStock);
		}
		in.close();
	}

	public Stock Find(short nType, String strCode) {
		for (Stock pStock : m_ayStock)
			if (pStock.m_nType == nType && pStock.m_strCode.equals(strCode))
				return pStock;
		return null;
	}

	/** Today and the trading days before it, oldest first. */
	static List<LocalDate> TradingDays(int nCount) {
		List<LocalDate> ayDate = new ArrayList<LocalDate>();
		LocalDate pDay = LocalDate.now();
		while (ayDate.size() < nCount) {
			if (pDay.getDayOfWeek() != DayOfWeek.SATURDAY && pDay.getDayOfWeek() != DayOfWeek.SUNDAY)
				ayDate.add(0, pDay);
			pDay = pDay.minusDays(1);
		}
		return ayDate;
	}

	static int DateInt(LocalDate pDay) {
		return pDay.getYear() * 10000 + pDay.getMonthValue() * 100 + pDay.getDayOfMonth();
	}
}
