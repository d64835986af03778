/*
 * Wraps a School list; the setter writes the capitalized field without this, because the field's
 * name differs in case from the parameter's.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 学校列表
 * 
 */
public class SchoolsList implements Serializable
{

    private List<School> SchoolsList;
    public List<School> getSchoolsList()
    {
        return SchoolsList;
    }

    public void setSchoolsList( List<School> schoolsList )
    {
        SchoolsList = schoolsList;
    }
   

}
