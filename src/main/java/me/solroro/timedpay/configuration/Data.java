/*
 * Holds one setting with a fixed fallback. getValue returns the stored value, or the default when
 * none is set. The typed getters check the runtime type of that result before converting it, and
 * throw FormatCastNotValidException when it does not match.
 */
package me.solroro.timedpay.configuration;

import me.solroro.timedpay.exception.FormatCastNotValidException;

public class Data
{
    private final Object defaultValue;
    private Object value;

    public Data(Object defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue()
    {
        return defaultValue;
    }

    public Object getValue()
    {
        // Passing null to setValue brings back the default, because a null value falls through to
        // getDefaultValue.
        return value != null ? value : getDefaultValue();
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public long getLongValue()
    {
        if(getValue() instanceof Number)
        {
            // Any Number subtype is accepted. A stored Integer 60000 yields 60000L, and a Double
            // 1.9 is truncated to 1.
            return ((Number) getValue()).longValue();
        }
        // If both the value and the default are null, getValue returns null, and getClass throws
        // NullPointerException here instead.
        throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Long");
    }

    public int getIntValue()
    {
        if(getValue() instanceof Number)
        {
            // Narrowing through Number.intValue keeps only the low 32 bits of a Long, so values
            // outside the int range change.
            return ((Number) getValue()).intValue();
        }
        throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Integer");
    }

    public boolean getBooleanValue()
    {
        if(getValue() instanceof Boolean)
        {
            return Boolean.parseBoolean(getValue().toString());
        }
        throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Boolean");
    }

    public String getStringValue()
    {
        if(getValue() instanceof String)
        {
            return getValue().toString();
        }
        throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to String");
    }

    public boolean isString()
    {
        if(getValue() instanceof String)
            return true;
        return false;
    }

}
