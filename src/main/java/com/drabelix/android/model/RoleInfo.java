/*
 * Holds one role: identifying text (id, name, desc, status), permission text in limits and
 * limitNames, time values kept as Strings, and several cost and count figures kept as doubles.
 * Each of the sixteen fields has one getter and one setter that store and return the value
 * unchanged, so no figure here is derived from another.
 */
package com.drabelix.android.model;

import java.io.Serializable;

public class RoleInfo implements Serializable
{
    private String createTime;//时间
    private String desc;
    private String id;
    /**
     * limits and limitNames are independent Strings; nothing here parses them or keeps the two
     * aligned.
     */
    private String limitNames;
    private String limits;
    private String name;
    private String status;
    /**
     * costTime and halfTime are Strings, unlike the numeric cost fields beside them, so comparing
     * or adding them needs parsing.
     */
    private String costTime;
    private String halfTime;
    /**
     * The double figures default to 0.0 when never set, so an unset cost reads the same as a zero
     * cost.
     */
    private double fullCost;
    private double halfCost;
    private double halfYear;
    /**
     * halfcount and yearcount are doubles, so a whole count such as 3 is held as 3.0.
     */
    private double halfcount;
    private double yearcount;
    private double perMonth;//每月开销 
    private double fullYear;
    
    
    
    public String getCostTime()
    {
        return costTime;
    }
    public void setCostTime( String costTime )
    {
        this.costTime = costTime;
    }
    public String getCreateTime()
    {
        return createTime;
    }
    public void setCreateTime( String createTime )
    {
        this.createTime = createTime;
    }
    public String getDesc()
    {
        return desc;
    }
    public void setDesc( String desc )
    {
        this.desc = desc;
    }
    
    public double getFullCost()
    {
        return fullCost;
    }
    public void setFullCost( double fullCost )
    {
        this.fullCost = fullCost;
    }
    
    public double getFullYear()
    {
        return fullYear;
    }
    public void setFullYear( double fullYear )
    {
        this.fullYear = fullYear;
    }
    public double getHalfCost()
    {
        return halfCost;
    }
    public void setHalfCost( double halfCost )
    {
        this.halfCost = halfCost;
    }
    public String getHalfTime()
    {
        return halfTime;
    }
    public void setHalfTime( String halfTime )
    {
        this.halfTime = halfTime;
    }
    public double getHalfYear()
    {
        return halfYear;
    }
    public void setHalfYear( double halfYear )
    {
        this.halfYear = halfYear;
    }
    public double getHalfcount()
    {
        return halfcount;
    }
    public void setHalfcount( double halfcount )
    {
        this.halfcount = halfcount;
    }
    public String getId()
    {
        return id;
    }
    public void setId( String id )
    {
        this.id = id;
    }
    
    public String getLimitNames()
    {
        return limitNames;
    }
    public void setLimitNames( String limitNames )
    {
        this.limitNames = limitNames;
    }
    public String getLimits()
    {
        return limits;
    }
    public void setLimits( String limits )
    {
        this.limits = limits;
    }
    public String getName()
    {
        return name;
    }
    public void setName( String name )
    {
        this.name = name;
    }
    /**
     * perMonth is returned as stored; it is not computed from fullCost, fullYear or any other
     * field.
     */
    public double getPerMonth()
    {
        return perMonth;
    }
    public void setPerMonth( double perMonth )
    {
        this.perMonth = perMonth;
    }
    public String getStatus()
    {
        return status;
    }
    public void setStatus( String status )
    {
        this.status = status;
    }
    public double getYearcount()
    {
        return yearcount;
    }
    public void setYearcount( double yearcount )
    {
        this.yearcount = yearcount;
    }
    
    
    
}
