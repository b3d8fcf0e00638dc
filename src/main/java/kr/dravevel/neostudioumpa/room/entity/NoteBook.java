/*
 * Stores one notebook row and exposes each column as an observable data-binding property. Room
 * reads and writes the private fields through the matching getters and setters. Each setter stores
 * its value and then announces the change, so bound views refresh. equals and hashCode cover all
 * twelve columns, so two instances loaded from the same unchanged row compare equal.
 */
package kr.dravevel.neostudioumpa.room.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Arrays;

@Entity(tableName = "notebooks")
public class NoteBook extends BaseObservable {
    @Bindable
    public long getId() {
        return id;
    }
    @Bindable
    public int getSection() {
        return section;
    }
    @Bindable
    public int getOwner() {
        return owner;
    }
    @Bindable
    public int getType() {
        return type;
    }
    @Bindable
    public String getName() {
        return name;
    }
    @Bindable
    public long getCreated_date() {
        return created_date;
    }
    @Bindable
    public long getModified_date() {
        return modified_date;
    }
    @Bindable
    public long getArchived_date() {
        return archived_date;
    }
    @Bindable
    public String getCover() {
        return cover;
    }
    @Bindable
    public boolean isActivated() {
        return activated;
    }
    @Bindable
    public String getHwr_lang() {
        return hwr_lang;
    }
    @Bindable
    public String getServer_uuid() {
        return server_uuid;
    }
    /**
     * notifyPropertyChanged passes the property id that listeners receive. It must be the id of
     * the property just changed, or views bound to that property keep the old value. Every setter
     * here stores first, then notifies.
     */
    public void setId(long id) {
        this.id = id;
        notifyPropertyChanged(9);
    }
    public void setSection(int section) {
        this.section = section;
        notifyPropertyChanged(19);
    }
    public void setOwner(int owner) {
        this.owner = owner;
        notifyPropertyChanged(17);
    }
    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(24);
    }
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(14);
    }
    public void setCreated_date(long created_date) {
        this.created_date = created_date;
        notifyPropertyChanged(6);
    }
    public void setModified_date(long modified_date) {
        this.modified_date = modified_date;
        notifyPropertyChanged(12);
    }
    public void setArchived_date(long archived_date) {
        this.archived_date = archived_date;
        notifyPropertyChanged(2);
    }
    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(5);
    }
    public void setActivated(boolean activated) {
        this.activated = activated;
        notifyPropertyChanged(1);
    }
    public void setHwr_lang(String hwr_lang) {
        this.hwr_lang = hwr_lang;
        notifyPropertyChanged(8);
    }
    public void setServer_uuid(String server_uuid) {
        this.server_uuid = server_uuid;
        notifyPropertyChanged(20);
    }
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;
    private int section;
    private int owner;
    private int type;
    private String name;
    private long created_date;
    private long modified_date;
    private long archived_date;
    private String cover;
    /**
     * Defaults to true, so a notebook built in code is active until set otherwise; Room overwrites
     * it with the stored value.
     */
    private boolean activated = true;
    private String hwr_lang;
    private String server_uuid;

    /**
     * Compares every column; strings use TextUtils.equals, so null matches null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof NoteBook){
            NoteBook noteBook = (NoteBook) obj;
            return id == noteBook.id
                && section == noteBook.section
                && owner == noteBook.owner
                && type == noteBook.type
                && TextUtils.equals(name, noteBook.name)
                && created_date == noteBook.created_date
                && modified_date == noteBook.modified_date
                && archived_date == noteBook.archived_date
                && TextUtils.equals(cover, noteBook.cover)
                && activated == noteBook.activated
                && TextUtils.equals(hwr_lang, noteBook.hwr_lang)
                && TextUtils.equals(server_uuid, noteBook.server_uuid);
        }
        return false;
    }

    /**
     * Hashes the same twelve columns equals compares. Because the setters change them, a NoteBook
     * mutated after use as a hash key can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, section, owner, type, name, created_date,
                modified_date, archived_date, cover, activated, hwr_lang, server_uuid});
    }
}
