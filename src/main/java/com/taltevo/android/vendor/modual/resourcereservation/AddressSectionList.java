/*
 * Gives the section select view each community's display name, taken from CommunityDTO.getName.
 * Everything else comes from SectionList.
 */
package com.taltevo.android.vendor.modual.resourcereservation;

import com.taltevo.android.contacts.widget.view.SectionSelectView;
import com.taltevo.rest.address.CommunityDTO;

/**
 * The communities of the address filter.
 */
public class AddressSectionList extends SectionSelectView.SectionList<CommunityDTO> {

    @Override
    public String getName(CommunityDTO dto) {
        return dto.getName();
    }
}
