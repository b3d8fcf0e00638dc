/*
 * Declares an empty public class with no fields or methods.
 */
package kr.dravevel.neostudioumpa;

public class DataBindingInfo {
}
