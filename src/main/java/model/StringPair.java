/*
 * Holds two public strings, first and second, with no checks.
 */
package model;

/******************************
 *** Class: StringPair
 ******************************/
public class StringPair {
	public String first;
	public String second;
}
