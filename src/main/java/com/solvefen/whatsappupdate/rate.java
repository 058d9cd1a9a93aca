/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvefen.whatsappupdate;

public class rate {
}
