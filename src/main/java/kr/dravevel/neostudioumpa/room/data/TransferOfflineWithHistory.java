/*
 * Adds transferred_date and notebook_modified_date columns from the same query to one
 * TransferOffline row.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.TransferOffline;

public class TransferOfflineWithHistory {
    @Embedded
    public TransferOffline transferOffline;
    public long transferred_date;
    public long notebook_modified_date;
}
