/*
 * Declares an empty utility class with no fields or methods.
 */
package com.calrotia.kr.utils;

public class DownLoadFileManager {
}
