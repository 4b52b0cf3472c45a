package com.fast.licheng.cloud.utils;

/**
 * Bank name of a card number from its first six digits (issuer number); "" when not known.
 */
public class BankUtils {
    private static final String[][] BINS = {
            {"622202", "工商银行"}, {"621226", "工商银行"}, {"622848", "农业银行"},
            {"436742", "建设银行"}, {"622700", "建设银行"}, {"601382", "中国银行"},
            {"622588", "招商银行"}, {"622262", "交通银行"}, {"622188", "邮政储蓄银行"}};

    public static String getDetailNameOfBank(String cardNumber) {
        for (String[] bin : BINS) {
            if (cardNumber.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
