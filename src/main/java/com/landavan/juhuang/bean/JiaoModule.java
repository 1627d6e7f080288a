/*
 * Holds one page of records: page, limit and count at the top, and a list of ListBean entries.
 * Each entry keeps an order_id, amounts, prices, fees and times as strings, a split_count integer,
 * a status string and a StatisticsBean of per-state counts. Nothing is derived here; callers read
 * the strings and parse what they need.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class JiaoModule {

    /**
     * page : 1
     * limit : 10
     * count : 11
     */

    private int page;
    /**
     * count and the list size are separate values, so read list.size() for the entries actually
     * present and check list for null first.
     */
    private int limit;
    private int count;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry holds buy-side figures (pre_amount, total_amount, single_amount, buy_avg_price,
     * buy_fee_amount), sell-side figures prefixed sell_, the created_at and sold_time_at strings,
     * and its split_count and status.
     */
    public static class ListBean {

        private String order_id;
        private String pre_amount;
        private String total_amount;
        /**
         * split_count is the only integer in the entry. All amounts and prices are strings, so
         * arithmetic on them needs parsing, for example new BigDecimal(total_amount).
         */
        private int split_count;
        /**
         * status is free text here, not an enum, so any value that is set is kept as is.
         */
        private String status;
        private String created_at;
        /**
         * statistics holds one counter per state name and stays null until set.
         */
        private StatisticsBean statistics;
        private String buy_avg_price;
        private String sold_time_at;
        private String sell_avg_price;
        /**
         * sell_profit_multiple is kept as text like the other sell_ values; nothing here relates
         * it to buy_avg_price or sell_avg_price.
         */
        private String sell_profit_multiple;
        private String sell_total_fee;
        private String sell_token_amount;
        private String single_amount;
        private String buy_fee_amount;
        private String sell_total_amount;

        /**
         * The accessors for buy_fee_amount and sell_total_amount come first, out of declaration
         * order; naming, not placement, links each accessor to its field.
         */
        public String getBuy_fee_amount() {
            return buy_fee_amount;
        }

        public void setBuy_fee_amount(String buy_fee_amount) {
            this.buy_fee_amount = buy_fee_amount;
        }

        public String getSell_total_amount() {
            return sell_total_amount;
        }

        public void setSell_total_amount(String sell_total_amount) {
            this.sell_total_amount = sell_total_amount;
        }

        public String getPre_amount() {
            return pre_amount;
        }

        public void setPre_amount(String pre_amount) {
            this.pre_amount = pre_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public int getSplit_count() {
            return split_count;
        }

        public void setSplit_count(int split_count) {
            this.split_count = split_count;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        public String getBuy_avg_price() {
            return buy_avg_price;
        }

        public void setBuy_avg_price(String buy_avg_price) {
            this.buy_avg_price = buy_avg_price;
        }

        public String getSold_time_at() {
            return sold_time_at;
        }

        public void setSold_time_at(String sold_time_at) {
            this.sold_time_at = sold_time_at;
        }

        public String getSell_avg_price() {
            return sell_avg_price;
        }

        public void setSell_avg_price(String sell_avg_price) {
            this.sell_avg_price = sell_avg_price;
        }

        public String getSell_profit_multiple() {
            return sell_profit_multiple;
        }

        public void setSell_profit_multiple(String sell_profit_multiple) {
            this.sell_profit_multiple = sell_profit_multiple;
        }

        public String getSell_total_fee() {
            return sell_total_fee;
        }

        public void setSell_total_fee(String sell_total_fee) {
            this.sell_total_fee = sell_total_fee;
        }

        public String getSell_token_amount() {
            return sell_token_amount;
        }

        public void setSell_token_amount(String sell_token_amount) {
            this.sell_token_amount = sell_token_amount;
        }

        public String getSingle_amount() {
            return single_amount;
        }

        public void setSingle_amount(String single_amount) {
            this.single_amount = single_amount;
        }

        /**
         * Holds counts per state under the upper-case names CANCELLED, SOLD, EXECUTED, QUEUED,
         * MANUAL_SOLD and PENDING, and the getters keep that case, as in getCANCELLED. The sample
         * values add up to 4+11+1+5+1+4 = 26. No total is stored, so a caller wanting one must sum
         * the six getters.
         */
        public static class StatisticsBean {
            /**
             * CANCELLED : 4
             * SOLD : 11
             * EXECUTED : 1
             * QUEUED : 5
             * MANUAL_SOLD : 1
             * PENDING : 4
             */

            private int CANCELLED;
            private int SOLD;
            private int EXECUTED;
            private int QUEUED;
            private int MANUAL_SOLD;
            /**
             * A state outside these six has no field here.
             */
            private int PENDING;

            public int getCANCELLED() {
                return CANCELLED;
            }

            public void setCANCELLED(int CANCELLED) {
                this.CANCELLED = CANCELLED;
            }

            public int getSOLD() {
                return SOLD;
            }

            public void setSOLD(int SOLD) {
                this.SOLD = SOLD;
            }

            public int getEXECUTED() {
                return EXECUTED;
            }

            public void setEXECUTED(int EXECUTED) {
                this.EXECUTED = EXECUTED;
            }

            public int getQUEUED() {
                return QUEUED;
            }

            public void setQUEUED(int QUEUED) {
                this.QUEUED = QUEUED;
            }

            public int getMANUAL_SOLD() {
                return MANUAL_SOLD;
            }

            public void setMANUAL_SOLD(int MANUAL_SOLD) {
                this.MANUAL_SOLD = MANUAL_SOLD;
            }

            public int getPENDING() {
                return PENDING;
            }

            public void setPENDING(int PENDING) {
                this.PENDING = PENDING;
            }
        }
    }
}
