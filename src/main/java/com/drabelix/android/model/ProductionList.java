/*
 * Holds a page of Production entries, two totals and several per-user values: action, isTeacher,
 * status, teacherId and bindnumber. Every member is a plain stored value with one getter and one
 * setter. Nothing ties productionsTotal or userProductionsTotal to the length of the list.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class ProductionList implements Serializable
{
	private int productionsTotal;
	private int userProductionsTotal;
	
    public int getUserProductionsTotal() {
		return userProductionsTotal;
	}

	public void setUserProductionsTotal(int userProductionsTotal) {
		this.userProductionsTotal = userProductionsTotal;
	}

	public int getProductionsTotal() {
		return productionsTotal;
	}

	public void setProductionsTotal(int productionsTotal) {
		this.productionsTotal = productionsTotal;
	}

	/**
	 * The field shares its name with the class; inside setProductionList the bare name resolves to
	 * this field, and its capital first letter keeps it apart from the lowercase parameter.
	 */
	private List<Production> ProductionList;
    
    public List<Production> getProductionList() {
		return ProductionList;
	}

	public void setProductionList(List<Production> productionList) {
		ProductionList = productionList;
	}

	private String action;
    /**
     * The int values default to 0 when never set, so an unset flag or id reads the same as an
     * explicit 0.
     */
    private int isTeacher;
    private int status;
    private int teacherId;
    private String bindnumber;

    public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getIsTeacher()
    {
        return isTeacher;
    }

    public void setIsTeacher( int isTeacher )
    {
        this.isTeacher = isTeacher;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus( int status )
    {
        this.status = status;
    }

    public int getTeacherId()
    {
        return teacherId;
    }

    public void setTeacherId( int teacherId )
    {
        this.teacherId = teacherId;
    }

    public String getBindnumber()
    {
        return bindnumber;
    }

    public void setBindnumber( String bindnumber )
    {
        this.bindnumber = bindnumber;
    }

   

}
