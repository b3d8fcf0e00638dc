/*
 * Holds a column-name constant for use in stroke DAO queries.
 */
package kr.dravevel.neostudioumpa.room.dao

object StrokeDaoQuery {
    const val STROKE_ORDER = "point_min_time"
}
