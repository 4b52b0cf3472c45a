/*
 * Validates a resident ID number in steps: length, digits, birth date and, for 18 characters, the
 * check character. It returns at the first failure.
 */
package com.fast.licheng.cloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident ID number (15 or 18 characters): digits, birth date and, for 18, the check
 * character. Gives back the number itself when it is valid, else the reason (never 15 or 18 long).
 */
public class IDCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The check character is CHECKS[sum % 11]: 0 gives '1', 1 gives '0', 2 gives 'X'.
     */
    private static final String CHECKS = "10X98765432";

    public static String validate_effective(String id) {
        // Trimming and upper-casing let a lower-case 'x' check digit pass. The normalised string,
        // not the input, is what the method returns.
        String s = id == null ? "" : id.trim().toUpperCase();
        if (s.length() != 15 && s.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = s.length() == 18 ? s.substring(0, 17) : s;
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // A 15-digit number holds a six-digit yyMMdd birth date, read as 19yy.
        String birth = s.length() == 18 ? s.substring(6, 14) : "19" + s.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // Dates in the future or before 1900 fail. The string comparison is valid because both
            // are eight-digit yyyyMMdd.
            if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
                return "身份证号码中的出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        if (s.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECKS.charAt(sum % 11) != s.charAt(17)) {
                return "身份证号码校验位不正确";
            }
        }
        return s;
    }
}
