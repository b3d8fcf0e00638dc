/*
 * Stores a pen's address, names, protocol version, connection time, image path, colors and codes,
 * keyed by a caller-assigned id.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "pens")
public class Pen {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;
    public String address;

    public String model_name;
    public String name;
    public String password;
    public int size = 1;
    public int protocol_version;
    public long connected_time;
    public String bt_id;
    public String image_path;
    public String color_history;
    public int color_index;
    public int companyCode = 256;
    public short modelCode = 1;
    public short colorCode = 1;

    public Pen() {
    }

    /**
     * The name argument goes into model_name, so the name column stays null. Fields not set keep
     * their defaults, such as size 1.
     */
    public Pen(String address, String name) {
        this.address = address;
        this.model_name = name;
    }

    public Pen(String address, String name, int version) {
        this.address = address;
        this.model_name = name;
        protocol_version = version;
    }
}
