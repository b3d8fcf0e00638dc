// Stand-in for the pen maker's SDK stroke (kr.dravevel.sdk.ink.structure.Stroke): the dots of one
// stroke on one page.
package kr.dravevel.sdk.ink.structure;

import java.util.ArrayList;

public class Stroke {
    public int sectionId;
    public int ownerId;
    public int noteId;
    public int pageId;
    public int color;
    public int thickness;
    public int type;

    private final ArrayList<Dot> dots = new ArrayList<>();

    public Stroke(int sectionId, int ownerId, int noteId, int pageId, int color) {
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.noteId = noteId;
        this.pageId = pageId;
        this.color = color;
    }

    public void add(Dot dot) {
        dots.add(dot);
    }

    public ArrayList<Dot> getDots() {
        return dots;
    }
}
