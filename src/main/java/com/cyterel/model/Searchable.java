package com.cyterel.model;

public abstract class Searchable{
  //Marker type
  //Examples include Place, Polygon etc
}
