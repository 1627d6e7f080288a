/*
 * Holds a market snapshot and a price series, each read from its own key: market_state maps to
 * MarketStateBean and price_trends_data to a list of PriceTrendsDataBean points. Every number
 * except the trade count stays a string, so the caller picks the parser and keeps full precision,
 * as with a current_price of 0.04048258164501749.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class HangModule {


    /**
     * current_pool_amount : 15020000.0000255906163421
     * current_total_token : SOT
     * total_platform_profit : 589307.3380000000
     * total_pool_back_amount : 0E+16
     * total_trade_count : 323
     * current_price : 0.04048258164501749
     */

    private MarketStateBean market_state;

    /**
     * Each point pairs a price string with a create_at string. The list is null until set, so
     * callers must check it before iterating.
     */
    private List<PriceTrendsDataBean> price_trends_data;

    public MarketStateBean getMarket_state() {
        return market_state;
    }

    public void setMarket_state(MarketStateBean market_state) {
        this.market_state = market_state;
    }

    public List<PriceTrendsDataBean> getPrice_trends_data() {
        return price_trends_data;
    }

    public void setPrice_trends_data(List<PriceTrendsDataBean> price_trends_data) {
        this.price_trends_data = price_trends_data;
    }

    /**
     * Values arrive in mixed forms, including scientific notation such as 0E+16 for
     * total_pool_back_amount. new BigDecimal("0E+16") accepts this and compareTo treats it as
     * zero, but a parser that only takes plain decimals would reject it.
     */
    public static class MarketStateBean {
        private String current_pool_amount;
        /**
         * current_total_token holds text such as SOT, not a number, unlike its neighbours.
         */
        private String current_total_token;
        private String total_platform_profit;
        private String total_pool_back_amount;
        /**
         * total_trade_count is the only integer here, so it needs no parsing.
         */
        private int total_trade_count;
        private String current_price;

        public String getCurrent_pool_amount() {
            return current_pool_amount;
        }

        public void setCurrent_pool_amount(String current_pool_amount) {
            this.current_pool_amount = current_pool_amount;
        }

        public String getCurrent_total_token() {
            return current_total_token;
        }

        public void setCurrent_total_token(String current_total_token) {
            this.current_total_token = current_total_token;
        }

        public String getTotal_platform_profit() {
            return total_platform_profit;
        }

        public void setTotal_platform_profit(String total_platform_profit) {
            this.total_platform_profit = total_platform_profit;
        }

        public String getTotal_pool_back_amount() {
            return total_pool_back_amount;
        }

        public void setTotal_pool_back_amount(String total_pool_back_amount) {
            this.total_pool_back_amount = total_pool_back_amount;
        }

        public int getTotal_trade_count() {
            return total_trade_count;
        }

        public void setTotal_trade_count(int total_trade_count) {
            this.total_trade_count = total_trade_count;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }
    }

    public static class PriceTrendsDataBean {
        private String price;
        private String create_at;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
