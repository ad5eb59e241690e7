/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package com.garrinex.commonlib.http.basebeen;

public class NullBean {
}
