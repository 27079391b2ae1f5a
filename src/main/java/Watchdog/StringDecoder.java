/*
 * decode ignores all four arguments and always throws, so any class whose static initializer calls
 * it fails with ExceptionInInitializerError.
 */
package Watchdog;

/**
 * The classes' string tables stay hidden by the owner's rule: they are not decoded here.
 * Each class's static block would ask this class for its table; it only refuses.
 */
final class StringDecoder {

    static String decode(char[] chars, short key, short mode, boolean flag) {
        throw new UnsupportedOperationException("the string tables stay hidden and are not decoded");
    }
}
