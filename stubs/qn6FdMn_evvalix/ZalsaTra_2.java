// Stand-in for the offer-wall SDK's HTTP callback type (outside code that can't be had here): the type only.
package qn6FdMn_evvalix;

public interface ZalsaTra_2 {
}
