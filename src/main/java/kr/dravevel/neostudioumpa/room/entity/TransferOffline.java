/*
 * Plain record of one offline transfer: pen MAC address and name, notebook, history and time
 * range.
 */
package kr.dravevel.neostudioumpa.room.entity;

public class TransferOffline {

    public long id;
    public String mac_address;
    public String pen_name;
    public long notebook_id;
    public long history_id;
    public long min_time;
    public long max_time;
}
