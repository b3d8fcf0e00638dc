/*
 * Marker with no methods, implemented by row types such as pages, notebook results, tag results
 * and voice-memo counts.
 */
package kr.dravevel.neostudioumpa.room.data;

public interface SelectableData {
}
