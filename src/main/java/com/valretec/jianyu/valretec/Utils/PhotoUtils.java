/*
 * Declares an empty class with no members in the Utils package.
 */
package com.valretec.jianyu.valretec.Utils;

public class PhotoUtils {
}
