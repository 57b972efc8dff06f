package model;

/******************************
 *** Class: EmptyModel
 ******************************/
public class EmptyModel {
}
