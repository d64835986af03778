/*
 * Holds a list of PrivinceInfo entries for serialization; the setter keeps the caller's list
 * reference as given, with no copying or null check.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class PrivinceList implements Serializable
{
    private List<PrivinceInfo> privinces;

    public List<PrivinceInfo> getPrivinces()
    {
        return privinces;
    }

    public void setPrivinces( List<PrivinceInfo> privinces )
    {
        this.privinces = privinces;
    }

    
    
    
}
