package com.vallelor.source.mvp;

/**
 *
 * Интерфейс для класса с именами
 */
public interface NameIF {

    public String getName();

    public void setName(String name);
}
