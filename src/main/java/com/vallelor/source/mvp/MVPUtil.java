/*
 * Collects static helpers with no shared state: date formatting and parsing in the pattern
 * yyyy-MM-dd HH:mm:ss, '#' placeholder filling for message templates, login and nickname checks,
 * properties loading, enum lookup by id and a modulo that never goes negative. The check helpers
 * return true when a string has something to reject, and checkLoginNicknameString inverts their
 * combined result into an acceptance flag.
 */
package com.vallelor.source.mvp;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 *
 * Here always static methods
 */
public class MVPUtil {


    /**
     *
     * @return Текущее время в формате yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared; the default time zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * # заменяется на args
     * @param base
     * @param args
     * @return
     */
    public static String setDatas(String base, Object... args) {

        try {
            String res = base;

            // Each non-null argument takes the first '#' still left, left to right, so setDatas("#
            // of #", 3, 5) gives "3 of 5"; a null argument is skipped and leaves its '#' to the
            // next one.
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    // quoteReplacement makes '$' and '\' in the argument literal; a '#' inside an
                    // inserted argument counts as a placeholder for the next argument.
                    res = res.replaceFirst("#", Matcher.quoteReplacement(args[i].toString()));
                }
            }
            return res;
        } catch (StringIndexOutOfBoundsException e) {
            String arg_str = "";
            for (int i = 0; i < args.length; i++) {
                arg_str = args[i] + " ";
            }
            Logger.getLogger(MVPUtil.class.getName()).log(Level.SEVERE, "String: " + base + " Args: " + arg_str);
        }
        return base;
    }

    public static String setDatasOrdered(String base, Object... args) {

        try {
            String res = base;

            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    // Every occurrence of "#n" gets argument n, counting from 1, so
                    // setDatasOrdered("#2 before #1", "a", "b") gives "b before a".
                    res = res.replaceAll("#" + (i + 1), Matcher.quoteReplacement(args[i].toString()));
                }
            }

            return res;
        } catch (StringIndexOutOfBoundsException e) {
            String arg_str = "";
            for (int i = 0; i < args.length; i++) {
                arg_str = args[i] + " ";
            }

            Logger.getLogger(MVPUtil.class.getName()).log(Level.SEVERE, "String: " + base + " Args: " + arg_str);
        }

        return base;
    }


    public static String getDateTime(long stamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The stamp is milliseconds since the epoch, shown in the default time zone.
        Date date = new Date(stamp);
        return dateFormat.format(date);
    }

    /**
     * преобразует дату в long
     *
     * @param dateStr
     * @return
     */
    public static long convertDateToLong(String dateStr) {
        try {
            DateFormat formatter;

            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.parse(dateStr).getTime();

        } catch (Exception e) {
            System.out.println("Exception :" + e);
        }

        // Any parse failure, including a null input, is printed and yields 0.
        return 0l;
    }

    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Функция, которая выделяет расширение файла
     *
     * @param filename
     * @return
     */
    public static String getExt(String filename) {
        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; with no dot, lastIndexOf
        // returns -1 and the whole name comes back.
        return filename.substring(filename.lastIndexOf('.') + 1, filename.length());
    }

    /**
     *
     * Создать строку с параметрами фотографии
     *
     * @param size
     * @param prev - preview only
     * @param full - full
     * @return
     */
    public static String createPhotoParamString(String size, boolean prev, boolean full) {

        // createPhotoParamString("800", true, false) gives "800|p|", keeping the last separator
        // with an empty third field.
        String params = size + "|" + ((prev) ? "p" : "b") + "|" + ((full) ? "F" : "");

        return params;
    }

    /**
     * Проверка если запрещенные спец. символы
     *
     * @param str
     * @return
     */
    public static boolean checkRegAsciiPermin(String str) {
        // True means reject: any of the listed characters makes the string unusable, and an empty
        // string passes.
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '}' || str.charAt(i) == '{'
                        || str.charAt(i) == 'ý' || str.charAt(i) == 0x15 || str.charAt(i) == '#'
                        || str.charAt(i) == '$' || str.charAt(i) == '\'' || str.charAt(i) == '%'
                        || str.charAt(i) == '\n' || str.charAt(i) == '\r') {
                    return true;
                }
            }
            return false;
        }
        // A null string counts as rejected.
        return true;
    }

    /**
     * Like checkRegAsciiPermin but rejects only curly braces; null is rejected too.
     */
    public static boolean checkAsciiPermit(String str) {

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '}' || str.charAt(i) == '{') {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static boolean checkRussian(String str) {
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                // The range U+0410 to U+044F covers the basic Cyrillic capital and small letters.
                if (str.charAt(i) >= 0x0410 && str.charAt(i) <= 0x44F) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static boolean checkSpaceOnBeginEnd(String str) {
        try {
            if (str == null || str.isEmpty()) {
                return true;
            }
            // Only a plain space counts here, not tabs or other whitespace.
            if (str.charAt(0) == ' ' || str.charAt(str.length() - 1) == ' ') {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean isValidString(final String str) {
        // The null and length tests come first so notOnlySpace never gets null.
        if (str == null || str.length() == 0 || !notOnlySpace(str)) {
            return false;
        }
        return true;
    }

    public static boolean notOnlySpace(String str) {
        // trim removes every character up to U+0020, so a string of tabs also counts as only
        // space.
        if (str.trim().length() == 0) {
            return false;
        }
        return true;
    }

    public static boolean checkLoginNicknameString(String str) {

        // "bob" is accepted; " bob", "bob#1" and null are rejected.
        boolean rejected = !isValidString(str) || checkRegAsciiPermin(str) || checkRussian(str) || checkSpaceOnBeginEnd(str);

        return !rejected;
    }

    public static Properties getProperties(String path) {
        Properties db_prop = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            db_prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return db_prop;
    }

    public static <T extends Enum<T> & IdIF> T valueOf(int code, Class<T> enum_class) {

        // Linear search that returns the first constant whose getId equals code, or null when none
        // does.
        T[] all = enum_class.getEnumConstants();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getId() == code) {
                return all[i];
            }

        }
        return null;
    }

    public static int mod(int num, int modulus) {
        // Java's % keeps the sign of num, so mod(-1, 4) gives -1 and is then raised to 3; a zero
        // modulus throws ArithmeticException.
        int res = num % modulus;
        if (res < 0) {
            res += modulus;
        }

        return res;
    }

    public static int castLong(long value) {
        // Values above the int range are capped, so 3000000000L gives Integer.MAX_VALUE.
        return (value > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) value;

    }
}
