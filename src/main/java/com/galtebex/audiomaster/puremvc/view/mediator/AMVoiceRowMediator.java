/*
 * Base for list mediators that keeps a list of row maps, the rows the user has chosen, and page
 * and row counters, and lets subclasses and callers read them. Chosen rows are stored as the same
 * kind of map and found again by the numeric text of their "id" entry.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceRowMediator extends Mediator
{
    /**
     * Neither list is created here; a subclass must assign them before addChooseList or
     * removeChooseList is called.
     */
    protected ArrayList<HashMap<String, Object>> dataList;
    protected ArrayList<HashMap<String, Object>> chooseList;
    
    /**
     * Plain counters with no range checks; only the subclasses give them meaning.
     */
    protected int pageNow;
    protected int pageSum;
    protected int rowNow;
    protected int rowSum;
    
    public AMVoiceRowMediator(String name, Object viewComponent)
    {
        super(name, viewComponent);
    }
    
    public ArrayList<HashMap<String, Object>> getDataList()
    {
        return dataList;
    }
    
    public ArrayList<HashMap<String, Object>> getChooseList()
    {
        return chooseList;
    }

    /**
     * Duplicates are not checked, so the same row can be chosen twice.
     */
    public void addChooseList(HashMap<String, Object> value)
    {
        chooseList.add(value);
    }

    /**
     * Removes only the first row whose "id" value, read as text and parsed as an int, equals id;
     * for id 7 a row with 7 or "7" matches and any later duplicate stays. A row with a missing or
     * non-numeric id throws before later rows are checked.
     */
    public void removeChooseList(int id)
    {
        for (int i = 0; i < chooseList.size(); i++)
        {
            int tempId = Integer.parseInt(chooseList.get(i).get("id").toString());
            if (id == tempId)
            {
                chooseList.remove(i);
                break;
            }
        }
    }

    public int getPageNow()
    {
        return pageNow;
    }

    public void setPageNow(int pageNow)
    {
        this.pageNow = pageNow;
    }

    public int getPageSum()
    {
        return pageSum;
    }

    public void setPageSum(int pageSum)
    {
        this.pageSum = pageSum;
    }

    public int getRowNow()
    {
        return rowNow;
    }

    public void setRowNow(int rowNow)
    {
        this.rowNow = rowNow;
    }

    public int getRowSum()
    {
        return rowSum;
    }

    public void setRowSum(int rowSum)
    {
        this.rowSum = rowSum;
    }
}
